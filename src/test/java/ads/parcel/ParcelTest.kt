/*
 * Round-trip tests for the ad parcel classes and for Config's copy from its builder. roundTrip
 * writes into a pooled parcel, rewinds to the start, reads back and recycles the parcel even when
 * reading throws. The binder test also feeds a hand-built object that carries an unknown field,
 * and a bare int.
 */
package ads.parcel

import adclient.AppEventListenerStub
import adsconfig.AdOptions
import android.os.Binder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Without this rewind, the reader would start past the written data.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun appEventParcelReadsBackItsFlagListenerAndBinder() {
        val listener = object : AppEventListenerStub() {}
        val binder = Binder()
        val read = roundTrip({ AppEventParcel(true, listener, binder).writeToParcel(it, 0) }, AppEventParcel.CREATOR::createFromParcel)
        assertTrue(read.enabled)
        // The same objects come back, because the parcel carries binder references within one
        // process.
        assertSame(listener, read.listener)
        assertSame(binder, read.binder)

        val empty = roundTrip({ AppEventParcel(false, null, null).writeToParcel(it, 0) }, AppEventParcel.CREATOR::createFromParcel)
        assertFalse(empty.enabled)
        assertNull(empty.listener)
        assertNull(empty.binder)
    }

    @Test
    fun binderParcelReadsBackAndSkipsUnknownFields() {
        val binder = Binder()
        val read = roundTrip({ BinderParcel(true, binder).writeToParcel(it, 0) }, BinderParcel.CREATOR::createFromParcel)
        assertTrue(read.enabled)
        assertSame(binder, read.binder)

        // Field 7 is unknown to BinderParcelCreator and gets skipped, so enabled stays false while
        // field 2 still reads.
        val withExtra = roundTrip({
            val start = safeparcel.ParcelWriter.beginObject(it, 20293)
            safeparcel.ParcelWriter.writeBoolean(it, 7, true)
            safeparcel.ParcelWriter.writeBinder(it, 2, binder)
            safeparcel.ParcelWriter.finishObject(it, start)
        }, BinderParcel.CREATOR::createFromParcel)
        assertFalse(withExtra.enabled)
        assertSame(binder, withExtra.binder)

        assertThrows(IllegalArgumentException::class.java) {
            // A parcel holding only one int is rejected with IllegalArgumentException.
            roundTrip({ it.writeInt(7) }, BinderParcel.CREATOR::createFromParcel)
        }
    }

    @Test
    fun configCopiesTheBuilderOnce() {
        val builder = Config.Builder()
        val defaults = Config(builder)
        // The builder defaults are index -1, listener 1 and enabled false.
        assertEquals(-1, defaults.index)
        assertEquals(1, defaults.listener)
        builder.enabled = true
        builder.index = 3
        builder.count = 5
        builder.mode = 2
        builder.listener = AdOptions()
        val config = Config(builder)
        // Changing the builder after construction does not reach config: its index stays 3.
        builder.index = 9
        assertTrue(config.enabled)
        assertEquals(3, config.index)
        assertEquals(5, config.count)
        // listener gets the builder's mode value of 2, and mode gets the builder's listener, as
        // the constructor pairs them.
        assertEquals(2, config.listener)
        assertSame(builder.listener, config.mode)
        assertFalse(defaults.enabled)
    }
}
