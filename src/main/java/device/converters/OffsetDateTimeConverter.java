package device.converters;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;

/**
 * Type converter for OffsetDateTime (java.time.OffsetDateTime)
 * Stores as ISO-8601 string in the database
 * Example: OffsetDateTime.now() -> "2024-01-15T14:30:00.123+05:30"
 */
public final class OffsetDateTimeConverter {
    public static OffsetDateTime toOffsetDateTime(String value) {
        // Null maps to null in both directions, so nullable columns round-trip.
        if (value == null) {
            return null;
        }
        try {
            return OffsetDateTime.parse(value);
        }
        catch (Exception e) {
            // Fallback: try parsing as LocalDateTime with current offset
            LocalDateTime localDateTime = LocalDateTime.parse(value);
            // The offset is the one in effect when the value is read. If this parse also fails,
            // its DateTimeParseException propagates.
            return localDateTime.atOffset(OffsetDateTime.now().getOffset());
        }
    }

    public static String fromOffsetDateTime(OffsetDateTime dateTime) {
        return dateTime != null ? dateTime.toString(): null;
    }
}
