/*
 * Drives the share screen end to end under Robolectric. It fills the main sheet, starts
 * ShareActivity from the intent MainActivity fires, and checks the format list, the text each row
 * copies or sends, the WhatsApp and Telegram intents, and the back control. The row helper lets
 * each check address a row by adapter position, and copy returns what that row's copy icon put on
 * the clipboard. All steps share one activity, so their order matters: the Telegram check that
 * expects a toast must come after checkActivities(true).
 */
package com.seldavan.ui.share

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavan.R
import com.seldavan.idle
import com.seldavan.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    /**
     * Returns the item view at a position, scrolling there first, because
     * findViewHolderForAdapterPosition only finds holders the list has laid out.
     */
    private fun ShareActivity.row(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.rv_multi_text_format)!!
        list.scrollToPosition(position)
        // The looper must run after scrolling so the list lays out the new rows; without it a far
        // row such as 11 would have no holder and the !! would throw.
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun ShareActivity.copy(position: Int): String {
        row(position).findViewById<View>(R.id.iv_copy_format)!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads the first clip item, so the result is whatever the copy click placed most
        // recently.
        return clipboard.primaryClip!!.getItemAt(0).text.toString()
    }

    @Test
    fun shareListsTheFormatsAndRendersTheSheetInTheChosenRowsFormat() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.sheetShare.performClick()
        // Share on an empty sheet must only toast, so the next started activity read below comes
        // from the second Share click.
        assertEquals("Add values first", ShadowToast.getTextOfLatestToast())
        main.binding.inputNumber.setText("0512")
        main.binding.inputAmount.setText("10")
        main.binding.sheetGo.performClick()
        main.binding.sheetShare.performClick()
        // The intent MainActivity asked to start is passed in unchanged, so ShareActivity gets the
        // same extras it would get on a device.
        val share = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()

        assertEquals(27, share.findViewById<RecyclerView>(R.id.rv_multi_text_format)!!.adapter!!.itemCount)
        assertEquals("5", share.row(4).findViewById<TextView>(R.id.tv_format_count)!!.text.toString())
        assertEquals("13-14-15=10\n16-17-18=10", share.row(4).findViewById<TextView>(R.id.tv_format)!!.text.toString())
        assertEquals("FD : 05=10,12=10", share.copy(0))
        assertEquals("FD : 05-12=10", share.copy(4))
        assertEquals("FD : 05,12(10)", share.copy(6))
        assertEquals("FD : 05/12/10", share.copy(11))

        share.row(1).findViewById<View>(R.id.iv_whatsapp_format)!!.performClick()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val whatsapp = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }
        assertEquals(listOf("com.whatsapp", "com.whatsapp.w4b"), whatsapp.map { it.`package` })
        assertEquals("FD : 05=10\n12=10", whatsapp[0].getStringExtra(Intent.EXTRA_TEXT))

        share.row(2).findViewById<View>(R.id.iv_telegram_format)!!.performClick()
        val telegram = shadowOf(share).nextStartedActivity
        assertEquals("org.telegram.messenger", telegram.`package`)
        assertEquals("FD : 05-10\n12-10", telegram.getStringExtra(Intent.EXTRA_TEXT))
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // installed activity resolves an intent, so the second Telegram click reaches the
        // not-installed branch that shows the toast.
        shadowOf(app).checkActivities(true)
        share.row(2).findViewById<View>(R.id.iv_telegram_format)!!.performClick()
        assertEquals("Telegram have not been installed.", ShadowToast.getTextOfLatestToast())

        val back = share.findViewById<View>(R.id.backBtnShare)!!
        // Only a raw ACTION_UP is sent, with no click, so this checks that the up event alone
        // finishes the activity.
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(share.isFinishing)
    }
}
