/*
 * Models a duration as one of two immutable value shapes, an hours-plus-minutes pair or a bare
 * minute count, both implementing the marker interface Duration2. Each shape compares by value, so
 * two instances with equal fields are equal and hash alike. An HoursMinutes never equals a
 * Minutes, even when both describe the same span.
 */
package com.veltavo.plus.downloads.downloader.domain.models;

public interface Duration2 {

    final class HoursMinutes implements Duration2 {
        /**
         * No range is enforced: the constructor stores values unchanged, so minutes may exceed 59
         * and either field may be negative.
         */
        public final long hours;
        public final long minutes;

        public HoursMinutes(long hours, long minutes) {
            this.hours = hours;
            this.minutes = minutes;
        }

        public final long getHours() {
            return hours;
        }

        public final long getMinutes() {
            return minutes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HoursMinutes)) {
                return false;
            }
            HoursMinutes that = (HoursMinutes) other;
            if (hours != that.hours) {
                return false;
            }
            return minutes == that.minutes;
        }

        @Override
        public int hashCode() {
            // Combines both fields with the multiplier 31; for example hours 1 and minutes 30 give
            // 1*31+30 = 61.
            return Long.hashCode(hours) * 31 + Long.hashCode(minutes);
        }

        @Override
        public String toString() {
            return "HoursMinutes(hours=" + hours + ", minutes=" + minutes + ")";
        }
    }

    final class Minutes implements Duration2 {
        public final long minutes;

        public Minutes(long minutes) {
            this.minutes = minutes;
        }

        public final long getMinutes() {
            return minutes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Minutes)) {
                return false;
            }
            Minutes that = (Minutes) other;
            return minutes == that.minutes;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(minutes);
        }

        @Override
        public String toString() {
            return "Minutes(minutes=" + minutes + ")";
        }
    }
}
