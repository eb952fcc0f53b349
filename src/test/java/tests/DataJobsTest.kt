/*
 * Robolectric tests for TypeSwitchTask's data jobs against in-memory SQLite and native graphics.
 * They cover image decoding, listing transport contexts that have events, cursor and holder reads,
 * and length-delimited encoding. They also check job storage snapshots, task-to-status mapping and
 * the rejection of bad data. Native graphics mode lets Bitmap compress and decode real PNG bytes.
 */
package tests

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Base64
import app.dispatch.TypeSwitchTask
import com.google.android.gms.tasks.Tasks
import decode.ImageDecodeException
import holders.ContextHolder
import jobs.Job
import model.Payload
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import parse.MalformedDataException
import priority.PriorityMapping.Priority
import transport.BackendContext
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataJobsTest {
    /**
     * Creates an in-memory database from the schema resource, split on ";" with blank pieces
     * dropped. Each row goes into transport_contexts with two events pointing at it.
     */
    private fun db(vararg rows: Array<Any?>) = SQLiteDatabase.create(null).apply {
        DataJobsTest::class.java.getResource("/transport/schema.sql")!!.readText().split(";").filter { it.isNotBlank() }.forEach { execSQL(it) }
        for (row in rows) {
            execSQL("INSERT INTO transport_contexts VALUES (?, ?, ?, ?)", row)
            execSQL("INSERT INTO events (context_id) VALUES (?)", arrayOf(row[0]))
            execSQL("INSERT INTO events (context_id) VALUES (?)", arrayOf(row[0]))
        }
    }

    @Test fun decodesImage() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        assertEquals(3, TypeSwitchTask.decodeImage(png.size, png).width)
    }

    @Test fun listsContextsWithEvents() {
        val db = db(arrayOf(1, "cct", 2, Base64.encodeToString(byteArrayOf(5), 0)))
        // Context 2 is inserted directly with no events, so only context 1 is listed.
        db.execSQL("INSERT INTO transport_contexts VALUES (?, ?, ?, ?)", arrayOf(2, "none", 0, null))
        val c = (TypeSwitchTask(3).apply(db) as List<*>).single() as BackendContext
        // Priority 2 reads back as HIGHEST, and the encoded extras come back as the single byte 5.
        assertEquals(listOf("cct", Priority.HIGHEST, 5.toByte()), listOf(c.backendName, c.priority, c.extras.single()))
    }

    /**
     * Two events exist for the row, so the cursor check returns true.
     */
    @Test fun checksCursorHasRows() = assertEquals(true, TypeSwitchTask(4).apply(db(arrayOf(1, "a", 0, null)).rawQuery("SELECT * FROM events", null)))

    @Test fun listsHolderItems() = assertEquals(listOf("a", "b"), TypeSwitchTask(6).apply(ContextHolder(listOf("a", "b"))))

    /**
     * The prefix is 200 as a base-128 varint: 0xC8 (low seven bits 72 plus the continuation bit,
     * -56 as a signed byte) then 1, since 200 = 72 + 128.
     */
    @Test fun encodesPayloadLengthDelimited() =
        assertArrayEquals(byteArrayOf(-56, 1) + ByteArray(200), TypeSwitchTask(9).apply(Payload(ByteArray(200))) as ByteArray)

    @Test fun snapshotsJobStorage() {
        val job = Job().apply { ensureInitialized(); storage.values["a"] = 1 }
        // Code 0 copies the storage values, so the later "b" must not show up in the copy.
        val copy = TypeSwitchTask(0).apply(job)
        job.storage.values["b"] = 2
        assertEquals(listOf(1), copy)
    }

    /**
     * Code 7 maps the completed task to 403, and code -1 gives -1.
     */
    @Test fun mapsTaskToStatus() = assertEquals(listOf(403, -1), listOf(7, -1).map { TypeSwitchTask(it).then(Tasks.forResult(0)) })

    @Test fun rejectsBadData() {
        // Three arbitrary bytes fail as an image, with the parse error as the cause.
        val e = assertThrows(ImageDecodeException::class.java) { TypeSwitchTask.decodeImage(3, byteArrayOf(1, 2, 3)) }
        assertTrue(e.cause is MalformedDataException)
        val c = (TypeSwitchTask(3).apply(db(arrayOf(1, "a", 0, null))) as List<*>).single() as BackendContext
        assertNull(c.extras)
        // Null extras stay null, but extras "A" or priority 9 each make the read throw
        // IllegalArgumentException.
        for (row in listOf(arrayOf<Any?>(1, "a", 0, "A"), arrayOf<Any?>(1, "a", 9, null)))
            assertThrows(IllegalArgumentException::class.java) { TypeSwitchTask(3).apply(db(row)) }
    }
}
