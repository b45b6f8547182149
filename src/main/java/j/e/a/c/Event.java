/*
 * Mutable model of one calendar event, mapped to and from JSON by Gson through the annotated keys,
 * with nested Reminder and Attendee types for its alarm offset and guest list. The constructor
 * fills the core fields, while reminder and attendees stay null until their setters run. Duration
 * has neither a setter nor a constructor argument, so it holds 0 unless Gson fills it while
 * reading JSON. Attendee equality rests on name, email and organiser flag only, not on id.
 */
package j.e.a.c;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class Event {

    @SerializedName("duration")
    private long duration;

    @SerializedName("reminder")
    private Reminder reminder;

    @SerializedName("attendees")
    private List<Attendee> attendees;

    @SerializedName("eventId")
    private String eventId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Start and end are kept as raw longs, and nothing here checks that endDate is not before
     * startDate.
     */
    @SerializedName("startDate")
    private long startDate;

    @SerializedName("endDate")
    private long endDate;

    @SerializedName("location")
    private String location;

    @SerializedName("url")
    private String url;

    @SerializedName("isAllDay")
    private boolean allDay;

    @SerializedName("hasAlarm")
    private boolean hasAlarm;


    public Event(String eventId, String title, String description, long startDate, long endDate, String location,
            String url, boolean allDay, boolean hasAlarm) {
        this.eventId = eventId;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.location = location;
        this.url = url;
        this.allDay = allDay;
        this.hasAlarm = hasAlarm;
    }

    /**
     * Replaces the id given at construction, so getEventId and toString read the new value
     * afterwards.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getEventId() {
        return eventId;
    }

    public String getLocation() {
        return location;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean hasAlarm() {
        return hasAlarm;
    }

    /**
     * Hyphen-joined debug form in which url, allDay, reminder and attendees are not included, and
     * null strings print as null.
     */
    @Override
    public String toString() {
        return eventId + "-" + title + "-" + description + "-" + startDate + "-" + endDate + "-" + location + "-" +
                duration + "-" + hasAlarm;
    }

    public String getDescription() {
        return description;
    }

    public void setHasAlarm(boolean hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this event.
     */
    public void setAttendees(List<Attendee> attendees) {
        this.attendees = attendees;
    }

    public static class Reminder {
        @SerializedName("minutes")
        private final long minutes;

        public Reminder(long minutes) {
            this.minutes = minutes;
        }

        @Override
        public String toString() {
            // Prints, for example, Minutes - 15 for a reminder built with 15.
            return "Minutes - " + minutes;
        }
    }

    public static final class Attendee {
        @SerializedName("id")
        private final String id;

        @SerializedName("name")
        private final String name;

        @SerializedName("emailAddress")
        private final String emailAddress;

        @SerializedName("isOrganiser")
        private final boolean organiser;

        /**
         * Leaves id null, which equals and hashCode ignore anyway.
         */
        public Attendee(String name, String emailAddress, boolean isOrganiser) {
            this(null, name, emailAddress, isOrganiser);
        }

        public Attendee(String id, String name, String emailAddress, boolean organiser) {
            this.id = id;
            this.name = name;
            this.emailAddress = emailAddress;
            this.organiser = organiser;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public String getName() {
            return name;
        }

        public boolean isOrganiser() {
            return organiser;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Attendee.class != o.getClass()) return false;

            Attendee attendee = (Attendee) o;

            // Id is not compared, so an attendee with id "1" equals one with a null id when name,
            // email and organiser flag match; name and emailAddress are dereferenced on this side,
            // so they must not be null here.
            return !(organiser != attendee.organiser
                    || !this.name.equals(attendee.name)
                    || !this.emailAddress.equals(attendee.emailAddress));
        }

        @Override
        public int hashCode() {
            // Hashes exactly the three fields equals compares, so equal attendees get equal
            // hashes; Objects.hash accepts null values.
            return Objects.hash(name, emailAddress, organiser);
        }

        @Override
        public String toString() {
            return "Attendee{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", emailAddress='" + emailAddress + '\'' +
                    ", isOrganiser=" + organiser +
                    '}';
        }
    }
}
