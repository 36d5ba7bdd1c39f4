/*
 * Runs the betting-sheet entry screen. It turns range, side-code, number and crossing inputs into
 * a running map of keys to amounts, shows that map in a twelve-row adapter, and can copy, save,
 * share or render it as a QR image. Every input path goes through checkValidation, which feeds
 * updateSheetListMap, and that rebuilds the adapter. The QR path screenshots the sheet, draws a QR
 * code off the main thread, stacks the two bitmaps, writes the result to MediaStore and opens a
 * share chooser. Storage and camera actions first pass through checkPermission, whose single
 * result callback resumes the action once the user answers.
 */
package com.seldavan.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.seldavan.R
import com.seldavan.databinding.ActivityMainBinding
import com.seldavan.model.AdsModel
import com.seldavan.ui.master.MasterActivity
import com.seldavan.ui.scanner.ScannerActivity
import com.seldavan.ui.share.ShareActivity
import com.seldavan.utils.Constants
import com.seldavan.utils.FormatHandler
import com.seldavan.utils.GeneralFunctions
import com.seldavan.utils.PermissionType
import com.seldavan.utils.SharePrefManager
import com.seldavan.utils.UpdateDownloader
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    // -------------------------------------- Variables --------------------------------------//
    lateinit var binding: ActivityMainBinding
    /**
     * Owns the ad list and app-update LiveData observed in onCreate; it is scoped to this activity
     * by the viewModels delegate.
     */
    private val viewModel: MainViewModel by viewModels()
    private lateinit var pref: SharePrefManager
    private lateinit var detailsSheetAdapter: DetailsSheetAdapter
    private lateinit var updateDownloader: UpdateDownloader
    /**
     * Holds the PERMISSION_GRANTED constant so checkSelfPermission results can be compared against
     * it.
     */
    private var granted = PackageManager.PERMISSION_GRANTED
    private var isFrameScanner = false
    /**
     * Latest screenshot of the sheet area, taken by getQr and passed on to generateQrCode as the
     * top half of the merged image.
     */
    private var viewBitmap: Bitmap? = null

    private val sheetList = ArrayList<SheetModel>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val requestMultiplePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        {
            for (items in it) {
                Log.e("DEBUG", "${items.key} = ${items.value}")
            }
            // This callback serves every request type. A granted CAMERA opens the scanner and a
            // granted storage permission goes on to the QR image. Any other result sends the user
            // to this app's settings page.
            if (it[Manifest.permission.CAMERA] == true) {
                isFrameScanner = true
                val intent = Intent(this, ScannerActivity::class.java)
                overridePendingTransition(0, 0)
                startActivityForResult(intent, 220)
            } else if (it[Manifest.permission.READ_MEDIA_IMAGES] == true || it[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
                // Resumes the QR flow with whatever formattedString and game label are current
                // when the user answers the dialog.
                getQr(binding, imageUriArray, formattedString, binding.sheetGame.text.toString())
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    /**
     * Running sheet keyed by "01".."99", "100" or a three-digit side code such as "105", with the
     * accumulated amount as a decimal string. The adapter receives this same map and writes column
     * edits back into it.
     */
    private val sheetListMap: HashMap<String, String> = HashMap()
    /**
     * After a QR share it holds at most one URI, the merged sheet-and-QR image, because
     * generateQrCode clears it before adding.
     */
    private val imageUriArray = ArrayList<Uri>()

    // -------------------------------------- Functions --------------------------------------//
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pref = SharePrefManager(this)
        updateDownloader = UpdateDownloader(this)
        // Each emission replaces the shared companion ad list rather than appending to it.
        viewModel.adsData.observe(this) {
            mAds.clear()
            mAds.addAll(it)
            GeneralFunctions.setAds(
                mAds, binding.adsLayout.adsImage, this
            ) {
                binding.root.post {
                    // Scrolls to the bottom once the ad has been laid out.
                    binding.root.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        // Stores the video value in the companion, then offers the download dialog only when
        // updateDownloader judges the server version newer than the installed one.
        viewModel.appUpdateModelData.observe(this) {
            gosheetYoutube = it.gosheetYoutube
            val currentVersion = updateDownloader.getAppVersion(this)
            val latestVersion = it.appVersion
            if (updateDownloader.isUpdateAvailable(currentVersion, latestVersion)) {
                updateDownloader.showUpdateDialog(this, it.apkUrl)
            }
        }

        // -------------- get data --------------
        var savedString: String? = pref.getString(Constants.KEY_SAVE)
        // When a saved entry exists, the sheet starts from it and the Save button reads "UnSave",
        // so the next tap on that button discards it.
        if (savedString != null) {
            val type = object : TypeToken<java.util.HashMap<String, String>>() {}.type
            val map: java.util.HashMap<String, String> = Gson().fromJson(savedString, type)
            sheetListMap.clear()
            sheetListMap.putAll(map)
            binding.sheetSave.text = "UnSave"
            Log.e("savedString", sheetListMap.toString())
        }
        // ------------- top view -------------
        val adapter = ArrayAdapter(this, R.layout.item_spinner, sheetGameArray)
        // Popup anchored to the game label; it is modal, so a tap outside dismisses it instead of
        // reaching the views below.
        val listPopupWindow = ListPopupWindow(this)
        listPopupWindow.setAdapter(adapter)
        listPopupWindow.anchorView = binding.sheetGame
        listPopupWindow.isModal = true
        binding.sheetGame.setOnClickListener {
            if (!listPopupWindow.isShowing) {
                listPopupWindow.show()
            } else {
                listPopupWindow.dismiss()
            }
        }
        listPopupWindow.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = sheetGameArray[position]
            binding.sheetGame.text = selectedItem
            listPopupWindow.dismiss()
        }
        binding.sheetDate.text = getCurrentDate()
        // The sheet opens with the first game code in the list.
        binding.sheetGame.text = sheetGameArray[0]


        // -------------- bottom buttons ---------------
        binding.sheetCopy.setOnClickListener {
            // Copy needs at least one entry whose amount is neither "0" nor empty; a map holding
            // only zeros counts as empty.
            val filter: Map<String, String> =
                sheetListMap.filterValues { it != "0" && it.isNotEmpty() }
            if (filter.isNotEmpty()) {
                val gameName = binding.sheetGame.text.toString()
                formattedString = GeneralFunctions.generateFormat(sheetListMap, null, gameName)
                FormatHandler.copyToClipboard(formattedString, this)
            } else {
                Toast.makeText(this, "Enter value first", Toast.LENGTH_SHORT).show()
            }
            performHapticFeedback(it)
        }

        binding.sheetSave.setOnClickListener {
            // The button label doubles as the saved/unsaved state, so the text must stay exactly
            // "UnSave" for the toggle to work.
            if (binding.sheetSave.text.toString() != "UnSave") {
                val filter: Map<String, String> =
                    sheetListMap.filterValues { it != "0" && it.isNotEmpty() }
                if (filter.isNotEmpty()) {
                    pref.saveString(Constants.KEY_SAVE, sheetListMap.toString())
                    binding.sheetSave.text = "UnSave"
                } else {
                    Toast.makeText(this, "Add values first", Toast.LENGTH_SHORT).show()
                }
            } else {
                binding.sheetSave.text = "Save"
                // Unsaving also wipes the inputs and the whole sheet, not just the stored copy.
                pref.clearData()
                clearAll(binding, sheetListMap, true)
            }
            performHapticFeedback(it)
        }

        // A tap toggles between clearing with a snapshot and restoring that snapshot; see
        // clearUndo.
        binding.sheetClear.setOnClickListener {
            clearUndo(binding)
            performHapticFeedback(it)
        }

        // A long press clears everything without taking a snapshot and leaves the Clear/Undo label
        // as it is.
        binding.sheetClear.setOnLongClickListener {
            clearAll(binding, sheetListMap, true)
            performHapticFeedback(it)
            true
        }

        // Applies every filled input at once to the sheet, then empties the inputs but keeps the
        // sheet.
        binding.sheetGo.setOnClickListener {
            val gameName = binding.sheetGame.text.toString()
            checkValidation(binding, sheetListMap, gameName)
            performHapticFeedback(it)
        }

        binding.sheetShare.setOnClickListener {
            // Unlike Copy, this only needs a non-empty map, so a sheet holding only zero amounts
            // is still passed on, in the map's toString form, with the game code.
            if (sheetListMap.isNotEmpty()) {
                val intent = Intent(this, ShareActivity::class.java)
                intent.putExtra(Constants.KEY_SHARE_ACTIVITY, sheetListMap.toString())
                intent.putExtra(Constants.KEY_GAME_NAME, binding.sheetGame.text.toString())
                startActivity(intent)
            } else {
                Toast.makeText(this, "Add values first", Toast.LENGTH_SHORT).show()
            }
            performHapticFeedback(it)
        }

        // When a saved entry exists, the text is rebuilt from the current map; otherwise the text
        // from the last Go or Copy is used.
        binding.sheetQr.setOnClickListener {
            val gameName = binding.sheetGame.text.toString()
            val s = pref.getString(Constants.KEY_SAVE)
            if (s?.isNotEmpty() == true) {
                formattedString = GeneralFunctions.generateFormat(sheetListMap, null, gameName)
            }
            // The QR is refused when the text is empty or is only the game code followed by " : ".
            if (formattedString.isNotEmpty() && formattedString != gameName + " : ") {
                // Each tap flips the QR frame, and the ad banner is shown exactly when the frame
                // is hidden.
                binding.qrFrame.isVisible = !binding.qrFrame.isVisible
                binding.adsLayout.root.isVisible = !binding.qrFrame.isVisible
                if (binding.qrFrame.isVisible) {
                    // A QR image is built and shared only when the frame has just been opened.
                    getQr(binding, imageUriArray, formattedString, gameName)
                }
            } else {
                Toast.makeText(this, "Please enter values", Toast.LENGTH_SHORT).show()
            }
            performHapticFeedback(it)
        }

        binding.sheetScan.setOnClickListener {
            // If CAMERA is not yet granted, checkPermission starts the request and returns false;
            // the permission callback then opens the scanner.
            if (checkPermission(PermissionType.CAMERA)) {
                isFrameScanner = true
                val intent = Intent(this, ScannerActivity::class.java)
                overridePendingTransition(0, 0)
                startActivityForResult(intent, 220)
            }
            performHapticFeedback(it)
        }

        binding.sheetMaster.setOnClickListener {
            startActivity(Intent(this, MasterActivity::class.java))
            performHapticFeedback(it)
        }

        // The Done key on the amount field acts like the Go button.
        binding.inputAmount.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkValidation(binding, sheetListMap, binding.sheetGame.text.toString())
                true
            } else false
        }

        // Builds the initial twelve-row adapter over the map, which may already hold a restored
        // entry.
        setDetailsSheetAdapter(sheetList, sheetListMap)
        GeneralFunctions.focusNextComplete(binding.inputFrom, binding.inputTo, 2)
        GeneralFunctions.focusNextComplete(binding.inputTo, binding.inputAmount, 2)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun getQr(
        binding: ActivityMainBinding,
        imageUriArray: ArrayList<Uri>,
        formattedString: String,
        gameName: String,
    ) {
        // Returns false while a storage request is pending; the permission callback then calls
        // this method again.
        if (checkPermission(PermissionType.STORAGE)) {
            // Captures the sheet area as it is drawn now; a view with zero measured size yields
            // null and the flow stops.
            viewBitmap = getScreenShotFromView(binding.screenShortLL)
            viewBitmap?.let {
                // The flow continues only if this first screenshot could be inserted into
                // MediaStore; the URI itself is not used afterwards.
                convertingImageToUri(it)?.let { it1 ->
                    if (formattedString == "$gameName : ") {
                        Toast.makeText(this, "Please enter values", Toast.LENGTH_SHORT).show()
                    } else {
                        generateQrCode(
                            imageUriArray,
                            binding.barcodeImage,
                            it,
                            binding.qrFrame,
                            formattedString
                        )
                    }
                }
            }
        }
    }

    /**
     * Snapshot taken by the first Clear tap and restored by the following Undo tap; each new Clear
     * overwrites it.
     */
    private var unDoSheetListMap: HashMap<String, String> = HashMap()
    private var unDoInputFrom: String = ""
    private var unDoInputTo: String = ""
    private var unDoInputASide: String = ""
    private var unDoInputBSide: String = ""
    private var unDoInputNumbers: String = ""
    private var unDoInputAmount: String = ""
    private var unDoInputCrossing: String = ""
    private var unDoCheckCrossing: Boolean = false
    private var totalAmount = 0

    /**
     * Which branch runs is decided by the button's text, "Undo" or otherwise.
     */
    private fun clearUndo(binding: ActivityMainBinding) {
        if (binding.sheetClear.text.toString() == "Undo") {
            binding.sheetClear.text = "Clear"
            binding.inputFrom.setText(unDoInputFrom)
            binding.inputTo.setText(unDoInputTo)
            // The field names are crossed, but each view gets back its own text because the
            // capture below reads the same views.
            binding.inputSideB.setText(unDoInputASide)
            binding.inputSideA.setText(unDoInputBSide)
            binding.inputNumber.setText(unDoInputNumbers)
            binding.inputAmount.setText(unDoInputAmount)
            binding.inputCrossing.setText(unDoInputCrossing)
            binding.checkCrossingPair.isChecked = unDoCheckCrossing

            sheetListMap.clear()
            sheetListMap.putAll(unDoSheetListMap)
            // Rebuilds the adapter so the restored map is shown again.
            setDetailsSheetAdapter(sheetList, sheetListMap)

        } else {
            binding.sheetClear.text = "Undo"
            unDoInputFrom = binding.inputFrom.text.toString()
            unDoInputTo = binding.inputTo.text.toString()
            unDoInputASide = binding.inputSideB.text.toString()
            unDoInputBSide = binding.inputSideA.text.toString()
            unDoInputNumbers = binding.inputNumber.text.toString()
            unDoInputAmount = binding.inputAmount.text.toString()
            unDoInputCrossing = binding.inputCrossing.text.toString()
            unDoCheckCrossing = binding.checkCrossingPair.isChecked

            unDoSheetListMap.clear()
            unDoSheetListMap.putAll(sheetListMap)

            clearAll(binding, sheetListMap, true)
        }
    }

    /**
     * Empties all input views, unticks the pair box and hides the QR frame; the map and the total
     * are reset only when isClearAll is true.
     */
    private fun clearAll(
        binding: ActivityMainBinding,
        sheetListMap: HashMap<String, String>,
        isClearAll: Boolean,
    ) {
        binding.inputFrom.setText(null)
        binding.inputTo.setText(null)
        binding.inputSideB.setText(null)
        binding.inputSideA.setText(null)
        binding.inputNumber.setText(null)
        binding.inputAmount.setText(null)
        binding.inputCrossing.setText(null)
        binding.checkCrossingPair.isChecked = false
        binding.qrFrame.isVisible = false
        if (isClearAll) {
            binding.sheetTotalAmount.text = "0"
            sheetListMap.clear()
        }
        setDetailsSheetAdapter(sheetList, sheetListMap)
    }

    private var formattedString: String = ""
    /**
     * Each input group is checked on its own and needs the shared amount; a group that fails shows
     * a toast but does not stop the later groups. At the end the export text is rebuilt and the
     * inputs are cleared while the map is kept.
     */
    private fun checkValidation(
        binding: ActivityMainBinding,
        sheetListMap: HashMap<String, String>,
        gameName: String,
    ) {
        val inputFrom = binding.inputFrom.text.toString()
        val inputTo = binding.inputTo.text.toString()
        val inputAmount = binding.inputAmount.text.toString()
        // A range needs From, To and amount all filled.
        if (inputFrom.isNotEmpty() && inputTo.isNotEmpty() && inputAmount.isNotEmpty()) {
            fromToHandle(inputFrom, inputTo, inputAmount, sheetListMap)
        }
        // set only to A SIDE amount
        val regexAB = Regex("(\\d{3})+")
        val inputSideB = binding.inputSideB.text.toString()
        if (inputSideB.isNotEmpty() && inputAmount.isNotEmpty()) {
            // A side entry is a run of three-digit codes, so "101105" becomes ["101", "105"].
            // Every code must lie in 101..110 here and in 111..120 for the next field, and each
            // valid code then gets the amount added.
            val inputSideBArray: List<String> = inputSideB.chunked(3)
            val validInputASideArray = inputSideBArray.all { it.toInt() in 101..110 }
            if (regexAB.matches(inputSideB) && validInputASideArray) {
                handleAB(inputSideB, inputAmount, sheetListMap)
            } else {
                Toast.makeText(this, "Please enter valid A Side", Toast.LENGTH_SHORT).show()
            }
        }

        // set only to B SIDE amount
        val inputSideA = binding.inputSideA.text.toString()
        if (inputSideA.isNotEmpty() && inputAmount.isNotEmpty()) {
            val inputSideAArray: List<String> = inputSideA.chunked(3)
            val validInputBSideArray = inputSideAArray.all { it.toInt() in 111..120 }
            if (regexAB.matches(inputSideA) && validInputBSideArray) {
                handleAB(inputSideA, inputAmount, sheetListMap)
            } else {
                Toast.makeText(this, "Please enter valid B Side", Toast.LENGTH_SHORT).show()
            }
        }

        // set only to NUMBERS amount
        val inputNumber = binding.inputNumber.text.toString()
        // Numbers are pairs of digits: "051200" becomes ["05", "12", "00"], and "00" is stored
        // under key "100". An odd length such as "051" fails the regex.
        val regexInputNumber = Regex("(\\d{2})+")
        if (inputNumber.isNotEmpty() && inputAmount.isNotEmpty()) {
            if (regexInputNumber.matches(inputNumber)) {
                val inputNumbers: MutableList<String> = inputNumber.chunked(2).toMutableList()
                updateSheetListMap(inputNumbers, inputAmount, sheetListMap)
            } else {
                Toast.makeText(this, "Please enter valid Numbers", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // set only to crossing or pair amount
        val inputCrossing = binding.inputCrossing.text.toString()
        val checkCrossingPair = binding.checkCrossingPair.isChecked
        // The pair checkbox only matters when crossing digits are present.
        if (inputCrossing.isNotEmpty() && inputAmount.isNotEmpty()) {
            crossingPairHandle(inputCrossing, checkCrossingPair, inputAmount, sheetListMap)
        }
        // Kept in a field so the Copy, QR and permission paths can reuse this text later.
        formattedString = GeneralFunctions.generateFormat(sheetListMap, null, gameName)
        clearAll(binding, sheetListMap, false)
    }

    /* set adapter */
    private fun setDetailsSheetAdapter(
        sheetList: MutableList<SheetModel>,
        sheetListMap: HashMap<String, String>
    ) {
        // Every call in this class passes the sheetList field itself, so the list is cleared and
        // refilled with twelve rows numbered 0 to 11.
        sheetList.clear()
        for (count in 0 until 12) {
            this.sheetList.add(SheetModel(false, count))
        }
        // A new adapter is created on every call, which is how map changes become visible.
        detailsSheetAdapter = DetailsSheetAdapter(this, sheetList, sheetListMap)
        detailsSheetAdapter.itemClickDetailsSheetInterface(object :
            ItemClickDetailsSheetInterface {
            override fun onClickTotal(sum: Int, position: Int) {
                // The adapter computes the sum and this only mirrors it into the total label.
                binding.sheetTotalAmount.text = "$sum"
            }

            override fun columnAmountMaps(column: String, amount: String) {
                // Writes edits made inside the grid back into the map, so Copy, Save and Share see
                // them.
                sheetListMap[column] = amount
            }
        })
        binding.sheetDetailRV.adapter = detailsSheetAdapter
    }

    /* date */
    private fun getCurrentDate(): String {
        // Day, month and four-digit year, zero-padded and separated by slashes.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val currentDate = Date()
        return dateFormat.format(currentDate)
    }

    /* vibration */
    private fun performHapticFeedback(view: View) {
        // Gives both a view haptic tick, with FLAG_IGNORE_GLOBAL_SETTING, and a separate 15 ms
        // vibrator pulse.
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        @Suppress("DEPRECATION")
        view.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        // VibrationEffect exists only from API 26; older devices use the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(15)
        }
    }

    /* All Permission */
    private fun checkPermission(type: PermissionType): Boolean {
        // Returns true only when nothing needs requesting; otherwise it launches the request and
        // returns false, and the shared result callback carries the action on.
        var permissions = false
        val permission = ArrayList<String>()
        when (type) {

            PermissionType.STORAGE -> {
                // Below API 32 the write-storage permission is asked for; both checks are
                // identical, so the array may list it twice.
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2
                ) {
                    permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2
                ) {
                    permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // From API 33 the media-images permission is asked instead; on API 32 itself
                // neither condition holds, so storage counts as granted.
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_MEDIA_IMAGES
                    ) != granted && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                ) {
                    permission.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
            PermissionType.CAMERA -> {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.CAMERA
                    ) != granted
                ) {
                    permission.add(Manifest.permission.CAMERA)
                } else {
                    // Redundant with the empty-list branch below, which also returns true when
                    // CAMERA is already held.
                    permissions = true
                }
            }
        }
        if (permission.isNotEmpty()) {
            requestMultiplePermission.launch(permission.toTypedArray())
        } else {
            permissions = true
        }
        return permissions
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 220 is the request code used by both scanner launch sites, and only a successful result
        // carrying data is handled.
        if (requestCode == 220 && resultCode == RESULT_OK && data != null) {
            // Retrieve the scanned data from the Intent
            val receivedData = data.getStringExtra(Constants.KEY_SCANNED_DATA)
            Toast.makeText(this, receivedData, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Draws the view at its measured size onto an ARGB_8888 bitmap; createBitmap throws for a zero
     * width or height, which is caught, and null is returned.
     */
    fun getScreenShotFromView(v: View): Bitmap? {
        var screenshot: Bitmap? = null
        try {
            screenshot =
                Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot)
            v.draw(canvas)
        } catch (e: Exception) {
            Log.e("GFG", "Failed to capture screenshot because:" + e.message)
        }
        return screenshot
    }

    /**
     * Sends the URIs through a chooser with a fixed text line, granting receivers read access to
     * the content URIs.
     */
    private fun shareImage(imageUriArray: ArrayList<Uri>) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND_MULTIPLE
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray)
        sendIntent.putExtra(Intent.EXTRA_TEXT, "MasterCode\nhttps://appmaker.example")
        sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        sendIntent.type = "image/*"
        val shareIntent = Intent.createChooser(sendIntent, "Share with")
        startActivity(shareIntent)
    }

    /**
     * The QR matrix is drawn on the IO dispatcher, and all view work, screenshots and the share
     * start then run on Main.
     */
    private fun generateQrCode(
        imageUriArray: ArrayList<Uri>,
        qrImage: ImageView,
        viewBitmap: Bitmap,
        qrFrame: View,
        formattedString: String,
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = doInBackground(formattedString).also {
                launch(Dispatchers.Main) {
                    // A failed encode gives null here, so the image view is emptied and a blank
                    // frame is captured.
                    qrImage.setImageBitmap(it)
                    qrFrame.isVisible = true
                    // The frame has just been made visible; its screenshot uses whatever size it
                    // last measured.
                    val screenShot = getScreenShotFromView(qrFrame)
                    if (screenShot != null) {
                        // The sheet screenshot goes on top and the QR frame below it.
                        val mergedImages: Bitmap =
                            createSingleImageFromMultipleImages(viewBitmap, screenShot)
                        val it1 = convertingImageToUri(mergedImages)
                        // If writing the merged image fails, the list keeps its earlier content
                        // and that is what gets shared.
                        if (it1 != null) {
                            imageUriArray.clear()
                            imageUriArray.add(it1)
                        }
                        // Shared once the merged sheet-and-QR image is in the list.
                        shareImage(imageUriArray)
                    }
                }
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    fun convertingImageToUri(bitmap: Bitmap?): Uri? {
        if (bitmap == null) {
            Log.e("ContentValues", "Bitmap is null")
            return null
        }

        // From API 29 the primary external volume is addressed explicitly and the file is placed
        // under Pictures by relative path; older versions use the legacy external images URI.
        val contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val contentResolver = applicationContext.contentResolver
        val newImageDetails = ContentValues().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }

        // Creates an empty MediaStore row first; the bitmap is written into it afterwards.
        val imageContentUri = contentResolver.insert(contentUri, newImageDetails)
        if (imageContentUri == null) {
            Log.e("ContentValues", "Failed to create content Uri")
            return null
        }

        // Writes a quality-50 JPEG through the row's file descriptor; the URI is returned even
        // when no descriptor could be opened, and only IOException leads to null.
        return try {
            contentResolver.openFileDescriptor(imageContentUri, "w", null)?.use { descriptor ->
                FileOutputStream(descriptor.fileDescriptor).use { outputStream ->
                    val bufferedOutputStream = BufferedOutputStream(outputStream)
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        50,
                        bufferedOutputStream
                    ) // Moderate quality
                    bufferedOutputStream.flush()
                }
            }
            imageContentUri
        } catch (e: IOException) {
            Log.e("ContentValues", "Error saving bitmap", e)
            null
        }
    }

    /**
     * The result takes the first image's width and config, with the heights summed. Example:
     * 1080x1500 above 1080x600 gives 1080x2100, and a wider second image is cut off on the right.
     */
    fun createSingleImageFromMultipleImages(firstImage: Bitmap, secondImage: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(
            firstImage.width, firstImage.height + secondImage.height, firstImage.config
        )
        val canvas = Canvas(result)
        canvas.drawBitmap(firstImage, 0f, 0f, null)
        canvas.drawBitmap(secondImage, 0f, firstImage.height.toFloat(), null)
        return result
    }

    /**
     * Encodes the first argument as a 400x400 QR code with a one-module quiet zone, then copies
     * the matrix into a bitmap one pixel at a time, 160,000 setPixel calls. A WriterException
     * leaves the result null.
     */
    private fun doInBackground(vararg urls: String): Bitmap? {
        val value = urls[0]
        val writer: Writer = QRCodeWriter()
        var bitmap: Bitmap? = null
        try {
            val bitMatrix = writer.encode(
                value, BarcodeFormat.QR_CODE, 400, 400, ImmutableMap.of(EncodeHintType.MARGIN, 1)
            )
            bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
            for (i in 0 until 400) {
                for (j in 0 until 400) {
                    bitmap!!.setPixel(i, j, if (bitMatrix[i, j]) Color.BLACK else Color.WHITE)
                }
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Game codes shown in the popup; index 0 is the default label.
     */
    private val sheetGameArray = arrayListOf("FD", "GB", "GL", "DS")

    // -------------------------------------- companion object --------------------------------------//
    companion object {
        // Kept in the companion, so this list and the value below live as long as the process and
        // are shared by every instance of this activity.
        val mAds: MutableList<AdsModel.Data> = ArrayList()
        var gosheetYoutube = ""
    }

    // -------------------------------------- Private Functions --------------------------------------//
    private fun updateSheetListMap(
        list: List<String>,
        inputAmount: String,
        sheetListMap: HashMap<String, String>,
    ) {
        for (element in list) {
            // Keys are normalised through Int, so "5" and "05" both become "05", and three-digit
            // side codes such as "101" stay as they are. Each call adds to the running value: an
            // existing "20" plus amount "10" stores "30". A missing or non-numeric stored value
            // counts as 0. inputAmount must parse as an Int, or toInt throws.
            // "00" stands for 100, as in fromToHandle.
            val key = element.toInt().let {
                if (it == 0) "100" else String.format("%02d", it)
            }
            val existingValue = sheetListMap[key]
            val updatedValue = (existingValue?.toIntOrNull() ?: 0) + inputAmount.toInt()
            sheetListMap[key] = updatedValue.toString()
        }
        // The adapter is rebuilt once per call, so one Go press with several filled groups
        // rebuilds it several times.
        setDetailsSheetAdapter(sheetList, sheetListMap)
        Log.e("sheetListMap", sheetListMap.toString())
    }

    /* FROM TO LOGIC */
    private fun fromToHandle(
        inputFrom: String,
        inputTo: String,
        inputAmount: String,
        sheetListMap: HashMap<String, String>,
    ) {
        // Ascending pairs without "00" are used as they are; otherwise "00" on either end becomes
        // 100. "05" to "00" gives 5..100, ninety-six keys. "05" to "05" gives one key. "10" to
        // "05" or "00" to "05" gives an empty range and adds nothing.
        val (from, to) = if (inputFrom != "00" && inputTo.toInt() > inputFrom.toInt()) {
            inputFrom.toInt() to inputTo.toInt()
        } else {
            // "00" stands for 100
            (if (inputFrom == "00") ("1$inputFrom").toInt() else inputFrom.toInt()) to
                (if (inputTo == "00") ("1$inputTo").toInt() else inputTo.toInt())
        }

        // Formats each value to at least two digits, so 7 becomes "07" and 100 stays "100";
        // updateSheetListMap then maps the key again.
        val str = (from..to).map {
            String.format("%02d", it)
        }

        updateSheetListMap(str, inputAmount, sheetListMap)
    }

    /* only AB Logic */
    private fun handleAB(
        inputSide: String,
        inputAmount: String,
        sheetListMap: HashMap<String, String>,
    ) {
        // The caller has already checked that the input splits into valid three-digit codes, so
        // each code is added to the sheet under its own key.
        val sideAB: MutableList<String> = inputSide.chunked(3).toMutableList()
        updateSheetListMap(sideAB, inputAmount, sheetListMap)
    }

    /* only cross pair Logic */
    private fun crossingPairHandle(
        inputCrossing: String,
        checkCrossingPair: Boolean,
        inputAmount: String,
        sheetListMap: HashMap<String, String>,
    ) {
        // Every ordered pair of the entered digits, doubles included, so "123" gives
        // 11,12,13,21,22,23,31,32,33. Repeated digits repeat pairs, and each copy adds the amount
        // again.
        val crossing: ArrayList<String> = ArrayList()
        for (i in inputCrossing.indices) {
            for (j in inputCrossing.indices) {
                crossing.add("${inputCrossing[i]}${inputCrossing[j]}")
            }
        }
        if (checkCrossingPair) {
            // With the pair box ticked, every copy of the doubles 11 to 99 is removed, leaving six
            // entries for "123"; "00" is not in this list and stays, later stored as key "100".
            crossing.removeAll(listOf("11", "22", "33", "44", "55", "66", "77", "88", "99"))
        }
        updateSheetListMap(crossing, inputAmount, sheetListMap)
    }
}
