/*
 * Checks two data classes: that Gson writes their annotated keys and drops null fields, and that
 * attendee equality leaves the id out.
 */
package cn.quariza.plugin.fluphone

import com.google.gson.Gson
import j.e.a.c.Calendar
import j.e.a.c.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class DataClassesTest {
    @Test
    fun gsonWritesAnnotatedKeysAndLeavesNullsOut() {
        // The fifth argument is null, so Gson, which skips nulls by default, writes no key for it.
        assertEquals("""{"id":"1","name":"Work","accountName":"a@b.c","ownerName":"Ann"}""",
            Gson().toJson(Calendar("1", "Work", "a@b.c", "Ann", null)))

        val event = Event("e1", "Standup", null, 10, 20, "Room", "u", true, false)
        event.setReminder(Event.Reminder(15))
        // The expected string also fixes the order in which Gson writes the fields, with duration
        // at 0 even though no duration was passed.
        assertEquals("""{"duration":0,"reminder":{"minutes":15},"eventId":"e1","title":"Standup","startDate":10,""" +
            """"endDate":20,"location":"Room","url":"u","isAllDay":true,"hasAlarm":false}""", Gson().toJson(event))
    }

    @Test
    fun attendeeEqualityIgnoresId() {
        val withoutId = Event.Attendee("Ann", "a@b.c", true)
        val withId = Event.Attendee("7", "Ann", "a@b.c", true)
        assertEquals(withoutId, withId)
        assertEquals(withoutId.hashCode(), withId.hashCode())
        // Changing only the last boolean breaks equality, so that field counts where the id does
        // not.
        assertNotEquals(withoutId, Event.Attendee("7", "Ann", "a@b.c", false))
    }
}
