/*
 * Parses typed text of two-digit numbers and amounts, written in many notations, into a map from
 * number key to summed amount (kept as a decimal string) and a print list with one model per entry
 * carrying that entry's amount. handleMultiText and handleNormalText each run a fixed chain of
 * regex formats over a working copy of the text, and each format deletes its matches from that
 * copy, so a later format only sees what earlier ones left and the order decides which notation
 * claims ambiguous text. The insert helpers share one accumulation rule: "00" is stored as "100",
 * a new key takes the amount string and a repeated key gets the Int sum. Results reach the caller
 * through an onAction callback, while setFormatForMulti fills a list and map the caller passes in.
 */
package com.seldavan.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.seldavan.component.SheetView
import com.seldavan.databinding.ItemDetailsSheetBinding

/**
 * Holds no mutable state; every call works on a list and map it creates or receives, so nothing
 * carries over between calls.
 */
object FormatHandler {
    /**
     * Each pair is a two-digit key, '=', then an amount of any length; pairs may be joined by ',',
     * '#' or a newline.
     */
    private const val format1 = "\\d{2}=\\d+([,#\\n]\\d{2}=\\d+)*" // 10=10,20=30,40=50,30=30,60=70
    private const val format2 = "\\d{2}=\\d+((\\n\\d{2}=\\d+)?)*" // 10=20 \n 20=30 \n 40=50
    /**
     * Same layout as format1 but with '-' between key and amount, and only newlines between pairs.
     */
    private const val format3 = "\\d{2}-\\d+(\\n\\d{2}-\\d+)*" // 10-20 \n 30-30 \n 40-50
    /**
     * A run of at least four digits; insertFormatData4 reads the trailing two or three digits as
     * the amount and the rest as keys.
     */
    private const val format4 = "\\d{4,}" // 22222 444533  122434
    /**
     * Two or more two-digit keys joined by any of '-', '.', '_', ':', then '=' and one amount;
     * several such lines may follow on new lines.
     */
    private const val format5131415 =
        "\\d{2}([-._:]\\d{2})+=\\d+(\\n\\d{2}([-._:]\\d{2})+=\\d+)*" //33-34-44-45=1000 \n 43-45-54-34=400 \n 45-46-64=500
    /**
     * Keys on separate lines followed by a line that starts with '=' and holds the shared amount.
     */
    private const val format6 =
        "(\\d{2}(\\n\\d{2})+)\\n=\\d+" // 23\n24\n34\n=500
    private const val format7 =
        "((\\d{2}\\?)+(\\(\\d{1,5}\\))(\\?(\\d{2}\\?)+(\\(\\d{1,5}\\)))*)"
    /**
     * Groups of keys joined by one of the listed symbols, each closed by an amount of one to five
     * digits in brackets; groups may follow each other directly.
     */
    private const val format8 =
        "((\\d{2}([,*/_.#:$]\\d{2})*)\\(\\d{1,5}\\))+" // 10(100)30(50)20,26,99(90)  30/40/56/96/46/36(92)100(190)56/64/91(78)
    /**
     * Needs at least two lines, so a lone "10*200" is not claimed here.
     */
    private const val format9 = "\\d{2}\\*\\d+(\\n\\d{2}\\*\\d+)+" // 10*200\n20*50
    /**
     * Needs at least two key-and-separator steps before the trailing amount, so "22,45$5" matches
     * but "22$5" does not. Inside the class, ".-/" is a range that covers only '.' and '/'.
     */
    private const val format10 =
        "\\d{2}[#$,.-/:_*=](\\d{2}[#$,.-/:_*=])+\\d+" // 22,45,55,51,57$5 or 22,45,55$5 or 22,45,55,51,57$5
    /**
     * Keys joined by any listed separator, with the amount in round brackets at the end.
     */
    private const val format11 = "\\d{2}([,#$.-/:_*=]\\d{2})*(\\(\\d+\\))" // 22,45,55,51,57(5)
    /**
     * The last '/'-separated number is the amount, the earlier ones are keys.
     */
    private const val format12 = "\\d{2}(/\\d{2})*(/\\d+)" // 22/45/55/51/57/5
    private const val format13 = "\\d{3}" // 888
    /**
     * Like format10, but the repeated group may occur zero times, so a single key and amount such
     * as "11#5" also matches.
     */
    private const val format14 = "\\d{2}[#$,.-/:_*=](\\d{2}[#$,.-/:_*=])*\\d+" //11.5 or 11#5 or 22.44.66.880
    /**
     * Acts only when a client is selected and the text is not empty, and only then calls onAction.
     * Any exception, such as an amount too large for Int, is printed and swallowed, so onAction is
     * not called and partial results are dropped.
     */
    fun handleMultiText(
        context: Context,
        text: EditText,
        isClientSelected: Boolean,
        onAction: (list: MutableList<SheetView.SheetClientDataModel>, map: HashMap<String, String>) -> Unit
    ) {
        try {

            // Working copy that shrinks as each format removes the text it has consumed.
            var input = text.text.toString()

            val printList = mutableListOf<SheetView.SheetClientDataModel>()
            val map = hashMapOf<String, String>()
            if (isClientSelected) {
                if (input.isNotEmpty()) {
                    // if there is "=" sign in statement contains 2 digit as (10,20)
                    if (format5131415.toRegex().find(input) != null) {
                        // findAll walks the string as it was when called, so reassigning input
                        // inside the loop does not change which matches are visited.
                        for (i in format5131415.toRegex().findAll(input)) {
                            // replace removes every occurrence of the matched text, but each
                            // duplicate is still visited and counted once by findAll.
                            input = input.replace(i.value, "")
                            // replacing all not numbers and "=" sign with "-" sign to plit with same sign
                            val splitData = i.value.replace("\n", ",").replace(" ", "")
                                .replace("([^0-9=,])+".toRegex(), "-")
                                .replace("(=)+".toRegex(), "=").split(",")

                            // Each piece must be keys, '=' and one amount; the helper drops the
                            // '-' signs and reads the keys in pairs of digits.
                            insertFormatData56789(splitData, map, printList)
                        }
                    }

                    // if there is amount in brackets after 2 digit numbers as 22,45(5)
                    if (format11.toRegex().find(input) != null) {
                        // Runs before the pair formats so that bracketed lists are not taken apart
                        // as separate pairs.
                        for (i in format11.toRegex().findAll(input)) {
                            input = input.replace(i.value, "")

                            // replacing brackets and separators with "=" sign
                            val splitData = i.value.replace(" ", "")
                                .replace("(\\()+".toRegex(), "=")
                                .replace(("([,#$.-/:_*])+").toRegex(), "=")
                                .replace(("(\\))+").toRegex(), "")

                            // With no fixed amount, the helper uses the number after the last '='
                            // for every key.
                            insertFormatData1011(splitData, map, printList)
                        }
                    }

                    // if there is "=" sign in statement contains 2 digit as (10,20)
                    if (format1.toRegex().find(input) != null || format2.toRegex().find(input) != null || format3.toRegex()
                            .find(input) != null
                    ) {
                        // Example: "10=10,20=30" stays as it is and splits on ',' into keys 10 and
                        // 20 with amounts 10 and 30.
                        for (i in format1.toRegex().findAll(input)) {
                            input = input.replace(i.value, "")

                            // replacing new lines with "," and other not numbers with "=" sign
                            val splitData = i.value.replace("\n", ",")
                                .replace(("[^0-9=,]").toRegex(), "=")

                            insertFormatData(splitData, map, printList, ",", "=")
                        }
                        // Example: "10-20\n30-30" becomes "10-20,30-30" and then "10=20,30=30", so
                        // key 10 gets 20 and key 30 gets 30.
                        for (i in format3.toRegex().findAll(input)) {
                            input = input.replace(i.value, "")

                            // replacing new lines with "," and other not numbers with "=" sign
                            val splitData =
                                i.value.replace("\n", ",").replace(("[^0-9=,]").toRegex(), "=")

                            insertFormatData(splitData, map, printList, ",", "=")
                        }
                    }
                    // when text input format = 97#12#8. Runs after the pair formats: on
                    // "10=10,20=30" it would give every number before the last the amount 30.
                    input = format10(input, printList, map)

                    // Runs after format10 so that long digit runs joined by separators are claimed
                    // there first; only bare runs of four or more digits reach this step.
                    if (format4.toRegex().find(input) != null) {
                        for (i in format4.toRegex().findAll(input)) {
                            input = input.replace(i.value, "")
                            insertFormatData4(i.value, map, printList)
                        }
                    }
                    // Example: "23\n24\n34\n=500" becomes "23-24-34-=500" as one piece, which
                    // gives keys 23, 24 and 34 each with 500.
                    if (format6.toRegex().find(input) != null) {
                        for (i in format6.toRegex().findAll(input)) {
                            input = input.replace(i.value, "")

                            val splitData =
                                i.value.replace(" ", "").replace("([^0-9=,])+".toRegex(), "-")
                                    .replace("(=)+".toRegex(), "=").split(",")
                            insertFormatData56789(splitData, map, printList)
                        }
                    }
                    // Consumes bracketed groups such as "10(100)30(50)"; see format8 below for how
                    // they are split.
                    input = format8(input, printList, map)

                    if (format9.toRegex().find(input) != null) {
                        for (i in format9.toRegex().findAll(input)) {
                            input = input.replace(i.value, "")

                            // Example: "10*200\n20*50" becomes "10=200,20=50", so key 10 gets 200
                            // and key 20 gets 50.
                            val splitData = i.value.replace(" ", "")
                                .replace("(\\*)+".toRegex(), "=")
                                .replace("(\\n)+".toRegex(), ",").split(",")
                            insertFormatData56789(splitData, map, printList)
                        }
                    }

                    if (format12.toRegex().find(input) != null) {
                        for (i in format12.toRegex().findAll(input)) {
                            input = input.replace(i.value, "")

                            // Example: "22/45/5" becomes "22=45=5", so keys 22 and 45 each get 5.
                            val splitData = i.value.replace(" ", "")
                                .replace("(/)+".toRegex(), "=")
                            insertFormatData1011(splitData, map, printList)
                        }
                    }
                    // Any text that no format matched is left out of the result.
                    onAction.invoke(printList, map)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the format1 step in handleMultiText, except that '#' between pairs is turned into
     * ','. Returns the input with the matched text removed, for the next format to use.
     */
    fun format1(
        inputText: String,
        printList: MutableList<SheetView.SheetClientDataModel>,
        map: HashMap<String, String>
    ): String {
        var input = inputText
        if (input.isNotEmpty()) {

            // if there is "=" sign in statement contains 2 digit as (10,20)
            if (format1.toRegex().find(input) != null) {
                for (i in format1.toRegex().findAll(input)) {
                    input = input.replace(i.value, "")

                    // replacing "#" with "," and other not numbers with "=" sign
                    val splitData = i.value.replace("#", ",")
                        .replace(("[^0-9=,]").toRegex(), "=")

                    insertFormatData(splitData, map, printList, ",", "=")
                }
            }
        }

        return input
    }

    /**
     * Consumes bracketed groups and returns the rest of the text for the next format.
     */
    fun format8(
        inputText: String,
        printList: MutableList<SheetView.SheetClientDataModel>,
        map: HashMap<String, String>
    ): String {
        var input = inputText
        if (input.isNotEmpty()) {

            // if there is amount in brackets in statement as (100)
            if (format8.toRegex().find(input) != null) {
                for (i in format8.toRegex()
                    .findAll(input)) { // 30(20),10,20,30,40,50(50),23,45,85,96,78,20(50)
                    input = input.replace(i.value, "")

                    // Example: "10(100)20,26(90)" becomes "10=100,20-26=90," and splits into
                    // "10=100", "20-26=90" and an empty last piece. The empty piece has no digits
                    // to pair, so the helper adds nothing for it and never parses its amount.
                    val splitData = i.value.replace(" ", "").replace("([,*/_.#:$])+".toRegex(), "-")
                        .replace("[(]+".toRegex(), "=").replace("([)])+".toRegex(), ",").split(",")
                    insertFormatData56789(splitData, map, printList)
                }
            }
        }

        return input
    }

    /**
     * With amount given, every digit pair in each format14 match becomes a key with that amount.
     * Without it, format10 decides the matches and the number after the last separator is their
     * amount.
     */
    fun format10(
        inputText: String,
        printList: MutableList<SheetView.SheetClientDataModel>,
        map: HashMap<String, String>,
        amount: String? = null
    ): String {
        var input = inputText

        // Entered when format10 or format14 finds a match; format14 needs at least three
        // characters, so empty input never enters.
        if (input.isNotEmpty() && format10.toRegex().find(input) != null || format14.toRegex()
                .find(input) != null
        ) {
            if (amount != null) {
                // Example with amount "50": "22.44.66" becomes "22=44=66", and keys 22, 44 and 66
                // each get 50.
                for (i in format14.toRegex().findAll(input)) {
                    input = input.replace(i.value, "")
                    insertFormatData1011(
                        i.value.replace(("[,#$.-/:_*]").toRegex(), "="),
                        map,
                        printList,
                        amount
                    )
                }
            } else {
                // Example: "22,45,55$5" becomes "22=45=55=5"; keys 22, 45 and 55 each get 5.
                for (i in format10.toRegex().findAll(input)) {
                    input = input.replace(i.value, "")
                    insertFormatData1011(
                        i.value.replace(("[,#$.-/:_*]").toRegex(), "="),
                        map,
                        printList,
                        null
                    )
                }
            }
        }
        return input
    }

    /**
     * Checks in order: a declared result only shows a toast and skips onAction; no client or empty
     * numbers call onAction with an empty list and map, then show a toast. Otherwise it runs
     * format1, format10 with the typed amount, then format8, and gives what is left to the symbol
     * modes below. The amount field is parsed with toInt in those modes, so a blank or non-numeric
     * amount throws, the catch swallows it and onAction is not called.
     */
    fun handleNormalText(
        sheetData: Boolean,
        isClientSelected: Boolean,
        context: Context,
        number: EditText,
        isPremium: Boolean,
        amount: EditText,
        onAction: (list: MutableList<SheetView.SheetClientDataModel>, map: HashMap<String, String>) -> Unit
    ) {
        val printList = mutableListOf<SheetView.SheetClientDataModel>()
        val map = hashMapOf<String, String>()
        try {
            if (sheetData) {
                Toast.makeText(context, "Result already declared", Toast.LENGTH_SHORT).show()
            } else {
                if (isClientSelected) {
                    var input = number.text.toString()

                    if (input.isNotEmpty()) {
                        printList.clear()

                        // Pairs that carry their own amount are taken first, before the typed
                        // amount is applied.
                        input = format1(input, printList, map)// if there is "=" sign in statement contains 2 digit as (10,20)

                        // Because an amount is passed, format10 matches with format14, and every
                        // digit pair in a match gets the typed amount.
                        input = format10(
                            input,
                            printList,
                            map,
                            amount.text.toString()
                        )// when text input format = 97#12#8

                        input = format8(
                            input,
                            printList,
                            map
                        )

                        // Condition to validate case : 20,30,40
                        if (input.isNotEmpty() && "^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:,(?:1(?:[01]\\d|20)|[2-9]\\d))+$".toRegex()
                                .matches(input)
                        ) {
                        }
                        // Condition to validate case : 20.30.40
                        else if (input.isNotEmpty() && "^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:\\.(?:1(?:[01]\\d|20)|[2-9]\\d))+$".toRegex()
                                .matches(input)
                        ) {
                        }
                        // Condition to validate case : 20#30#40
                        else if (input.isNotEmpty() && "^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:#(?:1(?:[01]\\d|20)|[2-9]\\d))+$".toRegex()
                                .matches(input)
                        ) {
                        }

                        // Condition to validate case : 20+30+40
                        else if (input.isNotEmpty() && "^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:\\+(?:1(?:[01]\\d|20)|[2-9]\\d))+$".toRegex()
                                .matches(input)
                        ) {
                        } else {
                            // Condition to validate if the user input have + symbol in the statement
                            if (input.isNotEmpty() && input.contains("+") && !"[-#=&/*\$()]".toRegex().containsMatchIn(input)) {
                                // The '+' mode ignores the digits around the symbol and adds the
                                // typed amount to ten fixed keys: 11, 22 and so on up to 99, then
                                // 100.
                                if (isPremium){
                                    for (i in 1 until 11){
                                        val printModel = SheetView.SheetClientDataModel()
                                        printModel.amount = amount.text.toString().toInt()
                                        printList.add(printModel)
                                        // For i from 1 to 9 the key is the digit written twice;
                                        // for i = 10 it is "100".
                                        if (map.containsKey(if (i == 10) "100" else "$i$i")) {
                                            if (i == 10){
                                                map["100"] = (map.getValue("100").toInt() + amount.text.toString().toInt()).toString()
                                            }else{
                                                map["$i$i"] = (map.getValue("$i$i").toInt() + amount.text.toString().toInt()).toString()
                                            }
                                        } else {
                                            if (i == 10){
                                                map["100"] = amount.text.toString()
                                            }else{
                                                map["$i$i"] = amount.text.toString()
                                            }
                                        }
                                    }
                                }else{
                                    Toast.makeText(
                                        context,
                                        "Only premium users can use this feature. Please purchase your plan to continue",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            // Condition to validate if the user input have - symbol in the statement
                            else if (input.isNotEmpty() && input.contains("-") && !"[#=&+*/\$()]".toRegex().containsMatchIn(input)) {
                                // The '-' mode lowers keys already in the map by the typed amount,
                                // never below 0, and adds no new keys.
                                if (isPremium){
                                    val oddString = StringBuilder()
                                    // Pairs the digits after one leading '-'. Example: "-1020"
                                    // gives "10-20" and keys 10 and 20; "-123" gives "12-3", and
                                    // the single last digit is padded to "03".
                                    for (i in input.removePrefix("-").indices) {
                                        if (i % 2 != 0) {
                                            oddString.append("${input.removePrefix("-")[i]}-")
                                        } else {
                                            oddString.append(input.removePrefix("-")[i])
                                        }
                                    }
                                    val removedLast = oddString.removeSuffix("-")
                                    // Get Array of numbers after splitting
                                    val oddArr = removedLast.split("-").toTypedArray()

                                    if (oddArr.last().length == 1) {
                                        oddArr[oddArr.lastIndex] = "0${oddArr.last()}"
                                    }

                                    // Drops the print models added by the earlier formats in this
                                    // call, while their sums stay in the map.
                                    printList.clear()

                                    for (i in oddArr.indices) {
                                        val printModel = SheetView.SheetClientDataModel()
                                        printModel.amount = amount.text.toString().toInt()
                                        printList.add(printModel)
                                        if (oddArr[i] == "00"){
                                            oddArr[i] = "100"
                                        }
                                        if (map.containsKey(oddArr[i])) {
                                            // Checking number after subtraction is negative or not
                                            if ((map.getValue(oddArr[i]).toInt() - amount.text.toString().toInt()).toString().contains("-")) {
                                                map[oddArr[i]] = "0"
                                            } else {
                                                map[oddArr[i]] = (map.getValue(oddArr[i]).toInt() - amount.text.toString().toInt()).toString()
                                            }
                                        }
                                    }
                                }else{
                                    Toast.makeText(
                                        context,
                                        "Only premium users can use this feature. Please purchase your plan to continue",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            // Condition to validate if the user input statement have / symbol in the statement
                            else if (input.isNotEmpty() && input.contains("/") && !"[-#=&+*\$()]".toRegex().containsMatchIn(input)) {
                                // Adds the number after / symbol repeatedly until the max number 100 is reached
                                // example: /25 => 25,50,75,100
                                val n = 100
                                // Example: "/30" gives 100 / 30 = 3 steps: keys 30, 60 and 90.
                                // "/150" gives 0 steps and adds nothing. "/0" throws
                                // ArithmeticException, which the outer catch swallows.
                                val i =  input.removePrefix("/").toInt()
                                val maxNumberOfEntries = n/i
                                var numberToAdd = 0
                                for (k in 1..maxNumberOfEntries){
                                    numberToAdd += input.removePrefix("/").toInt()
                                    // Pads single-digit steps, so "/5" gives keys "05", "10" and
                                    // so on up to "100".
                                    val numberToPrint = if (numberToAdd.toString().length == 1) "0$numberToAdd" else numberToAdd.toString()
                                    val printModel = SheetView.SheetClientDataModel()
                                    printModel.amount = amount.text.toString().toInt()
                                    printList.add(printModel)
                                    if (map.containsKey(numberToPrint)) {
                                        map[numberToPrint] = (map.getValue(numberToPrint).toInt() + amount.text.toString().toInt()).toString()
                                    } else {
                                        map[numberToPrint] = amount.text.toString()
                                    }
                                }
                            }
                            // Condition to validate if the user input statement have nnn number
                            else if (input.isNotEmpty() && input.length == 3 && !"[-#=()+/.@£_&*:!₹$]".toRegex().containsMatchIn(input)) {

                                // The whole three-character text becomes one key with the typed
                                // amount. Earlier print models from this call are dropped, but the
                                // map keeps their sums.
                                printList.clear()
                                val printModel = SheetView.SheetClientDataModel()
                                printModel.amount = amount.text.toString().toInt()
                                printList.add(printModel)

                                if (map.containsKey(input)) {
                                    map[input] = (map.getValue(input).toInt() + amount.text.toString().toInt()).toString()
                                } else {
                                    map[input] = amount.text.toString()
                                }
                            }
                            // Condition to validate if the user input statement consists of long numbers
                            else if (input.isNotEmpty() && !"[-#=()+/.@£_&*:!₹$]".toRegex()
                                    .containsMatchIn(input)
                            ) {
                                // Splits the digits into pairs, and every pair gets the typed
                                // amount, with no amount read from the text. Example: "12345"
                                // gives "12-34-5" and keys 12, 34 and "05".
                                val oddString = StringBuilder()
                                for (i in input.indices) {
                                    if (i % 2 != 0) {
                                        oddString.append("${input[i]}-")
                                    } else {
                                        oddString.append((input[i]))
                                    }
                                }
                                val removedLast = oddString.removeSuffix("-")
                                // Get Array of numbers after splitting
                                val oddArr = removedLast.split("-").toTypedArray()

                                if (oddArr.last().length == 1) {
                                    oddArr[oddArr.lastIndex] = "0${oddArr.last()}"
                                }

                                // Drops the print models added by the earlier formats in this
                                // call; the map keeps their sums.
                                printList.clear()

                                for (i in oddArr.indices) {
                                    val printModel = SheetView.SheetClientDataModel()
                                    printModel.amount = amount.text.toString().toInt()
                                    printList.add(printModel)
                                    // "00" is stored under "100", as in the insert helpers.
                                    if (oddArr[i] == "00"){
                                        oddArr[i] = "100"
                                    }
                                    if (map.containsKey(oddArr[i])) {
                                        map[oddArr[i]] = (map.getValue(oddArr[i]).toInt() + amount.text.toString().toInt()).toString()
                                    } else {
                                        map[oddArr[i]] = amount.text.toString()
                                    }
                                }
                            }
                        }

                        // Puts focus back on the numbers field for the next entry before results
                        // are handed over.
                        number.requestFocus()
                        number.showSoftInputOnFocus = true
                        onAction.invoke(printList, map)
                    } else {
                        // Called even on empty input, so the caller receives an empty list and
                        // map.
                        onAction.invoke(printList, map)
                        Toast.makeText(
                            context,
                            "Box numbers can not be empty",
                            Toast.LENGTH_SHORT
                        ).show()

                    }

                } else {
                    // Same empty callback as above, so the caller can react even though nothing
                    // was parsed.
                    onAction.invoke(printList, map)
                    Toast.makeText(
                        context,
                        "Please select client First",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Splits the text on splitter, and each piece that holds delimiter gives a key (text before
     * its first delimiter) and an amount (text after it). Pieces without delimiter are ignored.
     * Example with "," and "=": "10=5,10=7" stores "12" for key 10 and adds two print models, with
     * 5 and 7. A non-numeric amount or one beyond the Int range throws NumberFormatException to
     * the caller, and a sum past Int.MAX_VALUE wraps around.
     */
    private fun insertFormatData(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<SheetView.SheetClientDataModel>,
        splitter: String,
        delimiter: String,
    ) {
        val splitData = input.split(splitter)
        for (j in splitData.indices) {
            if (splitData[j].contains(delimiter)) {
                // 10
                var column = splitData[j].substringBefore(delimiter)
                // 20
                val amount = splitData[j].substringAfter(delimiter)
                if (column == "00"){
                    column = "100"
                }

                if (map.containsKey(column)) {
                    map[column] = (map.getValue(column).toInt() + amount.toInt()).toString()
                } else {
                    map[column] = amount
                }
                printList.add(SheetView.SheetClientDataModel(amount = amount.toInt()))
            }
        }
    }

    private fun insertFormatData4(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<SheetView.SheetClientDataModel>,
    ) {
        // An even-length run keeps its last two digits as the amount, an odd-length run its last
        // three. Example: "444533" gives keys 44 and 45 with amount 33, and "22222" gives key 22
        // with amount 222.
        val newInput = if (input.length % 2 == 0) {
            input.substring(0, input.length - 2)
        } else {
            input.substring(0, input.length - 3)
        }
        val amount = if (input.length % 2 == 0) {
            input.substring(input.length - 2, input.length)
        } else {
            input.substring(input.length - 3, input.length)
        }


        // The key part always has even length, because the amount takes two digits from an even
        // run and three from an odd one.
        val splitData = newInput.chunked(2)
        for (i in splitData) {
            var column = i
            if (column == "00"){
                column = "100"
            }
            if (map.containsKey(column)) {
                map[column] = (map.getValue(column).toInt() + amount.toInt()).toString()
            } else {
                map[column] = amount
            }
            printList.add(SheetView.SheetClientDataModel(amount = amount.toInt()))
        }
    }

    /**
     * Each entry is keys joined by '-', then '=' and an amount. Every two-digit key in an entry
     * gets that entry's amount, and an empty entry adds nothing.
     */
    private fun insertFormatData56789(
        newInput: List<String>,
        map: HashMap<String, String>,
        printList: MutableList<SheetView.SheetClientDataModel>,
    ) {
        for (n in newInput) {
            // Example: "33-34-44=1000" gives keys 33, 34 and 44 with amount "1000".
            val splitData = n.replace("-", "").substringBefore("=").chunked(2)
            val amount = n.substringAfter("=")
            for (i in splitData) {
                printList.add(SheetView.SheetClientDataModel(amount = amount.toInt()))
                var column = i
                if (column == "00"){
                    column = "100"
                }
                if (map.containsKey(column)) {
                    map[column] = (map.getValue(column).toInt() + amount.toInt()).toString()
                } else {
                    map[column] = amount
                }
            }
        }
    }

    private fun insertFormatData1011(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<SheetView.SheetClientDataModel>,
        amounts: String? = null

    ) {

        // Without amounts, the text after the last '=' is the amount and every digit pair before
        // it is a key. With amounts, all digits, including the last number, are read as keys.
        val splitData =
            if (amounts == null) input.substringBeforeLast("=").replace("=", "")
                .chunked(2) else input.replace(
                "=", ""
            ).chunked(2)
        // Example: "22=45=5" gives keys 22 and 45 with amount "5"; with amounts = "50", "22=45"
        // gives keys 22 and 45 with 50.
        val amount = if (amounts == null) input.substringAfterLast("=") else amounts
        for (i in splitData) {
            printList.add(SheetView.SheetClientDataModel(amount = amount.toInt()))
            var column = i
            if (column == "00"){
                column = "100"
            }
            if (map.containsKey(column)) {
                map[column] = (map.getValue(column).toInt() + amount.toInt()).toString()
            } else {
                map[column] = amount
            }
        }
    }

    /**
     * Multi-field variant that reads "digits(amount" pieces split by splitWith. The map gets the
     * bracket amount, while each print model takes its amount from the piece that follows, or 0
     * when no number follows.
     */
    fun setFormatForMulti(
        editTextView: EditText,
        type: String,
        multi: Boolean,
        splitWith: String,
        printList: MutableList<SheetView.SheetClientDataModel>,
        map: HashMap<String, String>
    ) {
        val input = editTextView.text.toString()
        // The whole text must be two digits, a comma and then only digit pairs, for example
        // "10,20" but not "10,20,30".
        if (input.matches("\\d{2},(\\d{2})*".toRegex())) {
            val splitData = input.split(splitWith)

            // Cleared once, so the print list keeps the models of every piece.
            printList.clear()
            for (i in splitData.indices) {
                val oddString = StringBuilder()
                // replaceAfter keeps the text up to and including '(', and removeSuffix drops the
                // '(', which leaves only the key digits; this is worked out again for each index.
                for (j in splitData[i].replaceAfter("(", "").removeSuffix("(").indices) {
                    if (j % 2 != 0) {
                        oddString.append("${splitData[i].replaceAfter("(", "").removeSuffix("(")[j]}-")
                    } else {
                        oddString.append((splitData[i].replaceAfter("(", "").removeSuffix("(")[j]))
                    }
                }
                val removedLast = oddString.removeSuffix("-")
                // Get Array of numbers after splitting
                val oddArr = removedLast.split("-").toTypedArray()

                // A single leftover digit is padded, so "123" gives keys 12 and 03.
                if (oddArr.last().length == 1) {
                    oddArr[oddArr.lastIndex] = "0${oddArr.last()}"
                }


                for (k in oddArr.indices) {
                    val printModel = SheetView.SheetClientDataModel()
                    // Takes the next piece, minus a trailing '(', as an Int. It uses 0 when there
                    // is no next piece or when that piece is not a plain number, as on the last
                    // piece.
                    printModel.amount = splitData.getOrNull(i + 1)?.removeSuffix("(")?.toIntOrNull() ?: 0
                    printList.add(printModel)

                    if (map.containsKey(oddArr[k])) {
                        // The map amount is the text after '(' in the same piece; it must parse as
                        // an Int when the key already exists.
                        map[oddArr[k]] = (map.getValue(oddArr[k]).toInt() + splitData[i].substringAfter("(").toInt()).toString()
                    } else {
                        map[oddArr[k]] = splitData[i].substringAfter("(")
                    }
                }
            }
        } else {
            // Removes the listed symbols and newlines but keeps '(', ')' and '-'. For example,
            // "10,20(50)" becomes "1020(50)" before it is split.
            val splitData =
                input.replace("[#=+/,.@£_&;*:!₹$]|\\n".toRegex(), "").split(splitWith)
            // Cleared once before the loop, so models from every matching piece are kept.
            printList.clear()
            for (i in splitData.indices) {
                val oddString = StringBuilder()
                // Checking if the string is numbers followed by an amount in brackets
                if (splitData[i].matches("^[0-9]{2,}\\(\\d+".toRegex())) {

                    for (j in splitData[i].replaceAfter("(", "").removeSuffix("(").indices) {
                        if (j % 2 != 0) {
                            oddString.append("${splitData[i].replaceAfter("(", "").removeSuffix("(")[j]}-")
                        } else {
                            oddString.append((splitData[i].replaceAfter("(", "").removeSuffix("(")[j]))
                        }
                    }
                    val removedLast = oddString.removeSuffix("-")
                    // Get Array of numbers after splitting
                    val oddArr = removedLast.split("-").toTypedArray()

                    if (oddArr.last().length == 1) {
                        oddArr[oddArr.lastIndex] = "0${oddArr.last()}"
                    }

                    // Example with splitWith ")": "1020(50)30(40)" gives "1020(50", "30(40" and
                    // "". The first piece stores 50 for keys 10 and 20, and its print amount is 0
                    // because "30(40" is not a plain number.
                    for (k in oddArr.indices) {
                        val printModel = SheetView.SheetClientDataModel()
                        printModel.amount = splitData.getOrNull(i + 1)?.removeSuffix("(")?.toIntOrNull() ?: 0
                        printList.add(printModel)
                        // "00" becomes "100" here, as in the insert helpers.
                        if (oddArr[k] == "00"){
                            oddArr[k] = "100"
                        }
                        if (map.containsKey(oddArr[k])) {
                            map[oddArr[k]] = (map.getValue(oddArr[k]).toInt() + splitData[i].substringAfter("(").toInt()).toString()
                        } else {
                            map[oddArr[k]] = splitData[i].substringAfter("(")
                        }
                    }
                }
            }
        }

    }

    fun focusNextForEnter(
        editText: EditText,
        next: View,
        binding: ItemDetailsSheetBinding,
        position: Int,
        recyclerView: RecyclerView?
    ) {

        if (position + 1 != 10) {
            when (editText) {
                binding.et9 -> {
                }
                else -> {
                }
            }
        }

    }

    /**
     * Places the text on the system clipboard as a plain-text clip and confirms it with a short
     * toast.
     */
    fun copyToClipboard(text: CharSequence, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is given an empty label; only the text is stored.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }
}
