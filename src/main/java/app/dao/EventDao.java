package app.dao;

/**
 * Declares no methods, so a reference of this type exposes no operations.
 */
// NetworkStatsDaoImpl implements it; its tasks are started through NetworkAuditRepository.
public interface EventDao {
}
