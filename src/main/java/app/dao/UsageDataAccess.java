package app.dao;

/**
 * This is a marker interface with no methods; GamblingAppUsageDao implements it.
 */
public interface UsageDataAccess {
}
