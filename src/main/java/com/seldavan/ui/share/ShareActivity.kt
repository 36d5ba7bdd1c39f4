/*
 * Reads a JSON string-to-string map and a game name from the intent, then lists fixed sample text
 * formats in a RecyclerView. When a row's button is tapped, the adapter calls back through
 * ShareInterface with the row index. GeneralFunctions.generateFormat then builds the text for
 * format index + 1 from the map, and the activity either copies that text or sends it to WhatsApp
 * or Telegram. The map is filled in onCreate before the adapter is attached, so every callback
 * sees the parsed data.
 */
package com.seldavan.ui.share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldavan.databinding.ActivityShareBinding
import com.seldavan.ui.main.MainActivity
import com.seldavan.utils.Constants
import com.seldavan.utils.FormatHandler
import com.seldavan.utils.GeneralFunctions

class ShareActivity : AppCompatActivity(), ShareInterface {
    private lateinit var multiTextFormatAdapter: ShareAdapter
    private lateinit var binding: ActivityShareBinding
    /**
     * Holds the display samples, so a row's position is its index in this list.
     */
    private val mList = ArrayList<String>()
    /**
     * Stays empty if the share extra is missing or its JSON fails to parse, and generateFormat is
     * still called with it.
     */
    private val sheetListMap = HashMap<String, String>()
    private var gameName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The game name is read only when the share extra is present; without it, gameName stays
        // empty.
        intent?.getStringExtra(Constants.KEY_SHARE_ACTIVITY)?.let { value ->
            try {
                intent?.getStringExtra(Constants.KEY_GAME_NAME)?.let { v ->
                    gameName = v
                }
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                // Gson throws on malformed JSON, and clear and putAll are then skipped, so the old
                // contents stay.
                val map = Gson().fromJson<HashMap<String, String>>(value, type)
                sheetListMap.run {
                    clear()
                    putAll(map)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        GeneralFunctions.setAds(MainActivity.mAds, binding.adsLayout.adsImage, this) { }
        // This must run before setAdapter, which hands mList to the adapter.
        listOfMultiText()
        setAdapter(mList)
        GeneralFunctions.setTextViewStartIconClick(this, binding.backBtnShare)
    }

    private fun setAdapter(data: List<String>) {
        multiTextFormatAdapter = ShareAdapter(this)
        multiTextFormatAdapter.submitList(data)
        binding.rvMultiTextFormat.setHasFixedSize(true)
        binding.rvMultiTextFormat.adapter = multiTextFormatAdapter
    }

    private fun listOfMultiText() {
        // Row index + 1 selects the format in generateFormat, so these entries must stay in the
        // order of that numbering for each sample to match its output.
        val list = listOf<String>(
            "01=10,02=10,03=10",
            "04=10\n05=10\n06=10",
            "07-10\n08-10\n09-10",
            "10111210",
            "13-14-15=10\n16-17-18=10",
            "19\n20\n21\n=10",
            "22,23,24(10)25,26,27(10)",
            "28,29,30(10)31,32,33(10)",
            "34*10\n35*10\n36*10",
            "37=38=39=10",
            "40*41*42(10)",
            "43/44/45/10",
            "46_47=10\n48_49=10\n50_51=10",
            "52.53.54=10",
            "55:56=10\n57:58=10\n59:60=10",
            "61.62.63=10",
            "64*65*66=10",
            "67/68/69=10",
            "70#71#72=10",
            "73$74$75=10",
            "76_77_78(10)",
            "79.80.81(10)",
            "82/83/84(10)",
            "82/83/84(10)",
            "85#86#87(10)",
            "88$89$90(10)",
            "91:92:93(10)"
        )
        mList.addAll(list)
    }

    /**
     * The ShareType is ignored here; the chooser version that offers both WhatsApp packages is
     * used instead.
     */
    override fun onWhatsappClick(position: Int, whatsapp: ShareType) {
        checkAndSend(position)
    }

    override fun onTelegramClick(position: Int, telegram: ShareType) {
        checkAndSend(position, telegram)
    }

    override fun onCopyClick(position: Int) {
        // For example, tapping the first row (position 0) asks generateFormat for format 1.
        GeneralFunctions.generateFormat(sheetListMap, position = position + 1, gameName).let {
            FormatHandler.copyToClipboard(it, this)
            Log.e("generateFormat", it)
        }
    }

    /**
     * Sends to the single package picked by type; the when also yields the app name used in the
     * not-installed toast.
     */
    private fun checkAndSend(position: Int, type: ShareType) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply { setType("text/plain") }
        val appName = when (type) {
            ShareType.WHATSAPP -> {
                // This is the same package that businessIntent targets in the chooser version
                // below.
                sendIntent.setPackage("com.whatsapp.w4b"); "Whatsapp"
            }
            ShareType.TELEGRAM -> {
                sendIntent.setPackage("org.telegram.messenger"); "Telegram"
            }
        }
        GeneralFunctions.generateFormat(sheetListMap, position = position + 1, gameName)
            .let { sendIntent.putExtra(Intent.EXTRA_TEXT, it) }
        // startActivity throws ActivityNotFoundException when the set package is not installed,
        // and that case is shown as a toast.
        try {
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "$appName have not been installed.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkAndSend(position: Int) {
        // The text is built once and shared by both intents.
        val generateFormat = GeneralFunctions.generateFormat(sheetListMap, position = position + 1, gameName)

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, generateFormat)
        shareIntent.setPackage("com.whatsapp")

        val businessIntent = Intent()
        businessIntent.action = Intent.ACTION_SEND
        businessIntent.type = "text/plain"
        businessIntent.putExtra(Intent.EXTRA_TEXT, generateFormat)
        businessIntent.setPackage("com.whatsapp.w4b")

        // The chooser's own target is an empty Intent; the two prepared intents, which differ only
        // in package, are added as EXTRA_INITIAL_INTENTS so they appear as choices.
        val chooserIntent = Intent.createChooser(Intent(), "Share with")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(shareIntent,businessIntent))

        try {
            startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No app can handle this action.", Toast.LENGTH_SHORT).show()
        }
    }
}
