package device.converters;

import java.time.LocalDate;

/**
 * Type converter for LocalDate (java.time.LocalDate)
 * Stores as ISO-8601 string
 * Example: LocalDate.of(2024, 1, 15) -> "2024-01-15"
 */
public final class LocalDateConverter {
    /**
     * Null passes through as null; a string that is not ISO-8601 makes parse throw
     * DateTimeParseException.
     */
    public static LocalDate toLocalDate(String value) {
        return value != null ? LocalDate.parse(value): null;
    }

    public static String fromLocalDate(LocalDate date) {
        return date != null ? date.toString(): null;
    }
}
