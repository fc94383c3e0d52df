/*
 * Runs a feedback screen with two tabs: one for writing a new query with an optional document
 * attachment, and one for viewing and editing the sent query text. Tab clicks swap the visibility
 * and highlight colours of the same shared views. Documents are picked through
 * startActivityForResult and handled in onActivityResult, while images go through an Activity
 * Result launcher into the attachment preview. Sending copies the new query text into the editable
 * field and clears the input; no network call is made here.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.utils.CommonConstatnts

class FeedBackKt : AppCompatActivity() {
    private lateinit var imageView : ImageView;
    private val PICK_FILE_REQUEST_CODE = 1001 // Define a constant for the file picker request code

    /**
     * Holds the last picked document. It is read when the attachment message is clicked and is
     * null until a file is chosen.
     */
    private var attachedFileUri: Uri? = null

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Its callback shows the picked image in imageView, which onCreate
     * assigns before any pick can start.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedImageUri = result.data?.data
            selectedImageUri?.let {
                imageView.setImageURI(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)

        CommonConstatnts.CrashHandler(this)

        val sendQueryLayout = findViewById<LinearLayout>(R.id.sendquery)
        // AddQueryLayout and newquerylayout below come from the same id, so they are one view.
        val AddQueryLayout = findViewById<LinearLayout>(R.id.newquery)
        val queryText = findViewById<TextView>(R.id.query_text)
        val queryText1 = findViewById<TextView>(R.id.query_text1)
        // viewvisible and attachmentText below both refer to the attachment message view.
        val viewvisible = findViewById<TextView>(R.id.attachment_message)
        val queryIcon = findViewById<ImageView>(R.id.query_icon)
        val queryIcon1 = findViewById<ImageView>(R.id.query_icon1)

        val newquerylayout = findViewById<LinearLayout>(R.id.newquery)

        val attachmenttext = findViewById<LinearLayout>(R.id.attachmenttext)
        val inputtextfield = findViewById<LinearLayout>(R.id.editable)

        val inputtxet = findViewById<EditText>(R.id.input_field)

        val sendquery = findViewById<Button>(R.id.btn_send_query)
        val attachment = findViewById<ImageView>(R.id.attachment)
        val attachmentText = findViewById<TextView>(R.id.attachment_message)

        val editabletext = findViewById<EditText>(R.id.editabletext)

        val query_request_form = findViewById<TextView>(R.id.query_request_form_one)


        val editbutton = findViewById<Button>(R.id.editButton)
        val cancelbutton = findViewById<Button>(R.id.cancelButton)

        imageView = findViewById(R.id.viewattachment)

        imageView.setOnClickListener {
            openImagePicker()
        }

        // The editable field stays read-only until the edit button is pressed.
        editabletext.isEnabled = false
        editabletext.isFocusable = false

        editbutton.setOnClickListener {
            editabletext.isEnabled = true
            editabletext.isFocusableInTouchMode = true

            // Prefill from the input field only if the EditText is empty
            val text = editabletext.text
            // This keeps any edits already made in the field from being overwritten.
            if (text.isEmpty()) {
                editabletext.setText(inputtxet.text.toString())
            }

            // Focus is requested first because the soft keyboard is shown for the focused field.
            editabletext.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editabletext, InputMethodManager.SHOW_IMPLICIT)
        }

        attachment.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // The broad type is needed for EXTRA_MIME_TYPES to apply, and the picker then offers
            // only PDF and Word files.
            intent.type = "*/*"
            val mimeTypes = arrayOf("application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

            // The result comes back in onActivityResult, matched by this request code.
            startActivityForResult(intent, PICK_FILE_REQUEST_CODE)
        }

        viewvisible.setOnClickListener {
            viewvisible.visibility = View.VISIBLE
        }

        sendquery.setOnClickListener {
            copyQueryText(editabletext, inputtxet)
        }


        // Send Query tab: it highlights itself red and hides the new-query form, input, attachment
        // row and send button. It shows the editable field and greys out the New Query tab.
        sendQueryLayout.setOnClickListener {
            queryText.setTextColor(Color.RED)
            queryIcon.setColorFilter(Color.RED)
            sendQueryLayout.setBackgroundResource(R.drawable.btn_queries_status1)

            query_request_form.visibility = View.GONE
            inputtextfield.visibility = View.VISIBLE
            inputtxet.visibility = View.GONE
            attachmenttext.visibility = View.GONE
            sendquery.visibility = View.GONE
            attachmentText.visibility = View.GONE
            newquerylayout.setBackgroundResource(R.drawable.btn_queries_status)
            // These lookups search inside the New Query layout and shadow the outer queryText and
            // queryIcon within this listener.
            val queryText = newquerylayout.findViewById<TextView>(R.id.query_text1)
            queryText.setTextColor(Color.parseColor("#929191"))
            val queryIcon = newquerylayout.findViewById<ImageView>(R.id.query_icon1)
            queryIcon.setColorFilter(Color.parseColor("#929191"))
        }

        // New Query tab: it mirrors the Send Query listener, restoring the form and hiding the
        // editable field.
        AddQueryLayout.setOnClickListener(View.OnClickListener {
            // Change colors and backgrounds for the New Query button
            queryText1.setTextColor(Color.parseColor("#32A64B"))
            queryIcon1.setColorFilter(Color.parseColor("#32A64B"))
            AddQueryLayout.setBackgroundResource(R.drawable.btn_add_new_query) // A drawable for the active background

            // Reset the Send Query button styling
            queryText.setTextColor(Color.parseColor("#929191"))
            queryIcon.setColorFilter(Color.parseColor("#929191"))
            sendQueryLayout.setBackgroundResource(R.drawable.btn_queries_status) // A drawable for the inactive background

            // Show required elements for New Query
            query_request_form.visibility = View.VISIBLE
            inputtxet.visibility = View.VISIBLE
            inputtextfield.visibility = View.GONE
            attachmenttext.visibility = View.VISIBLE
            attachmentText.visibility = View.VISIBLE
            sendquery.visibility = View.VISIBLE
        })
    }

    private fun copyQueryText(editabletext: EditText, inputtxet: EditText) {

        // The input's text replaces whatever the editable field held, and the input is then
        // emptied for the next query.
        editabletext.setText(inputtxet.text.toString())

        inputtxet.setText("")
    }
    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        imagePickerLauncher.launch(intent)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the document picker's request code is handled here; the image picker reports
        // through imagePickerLauncher instead.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            val fileUri = data?.data
            fileUri?.let {
                val fileName = getFileName(it)

                val attachmentMessage = findViewById<TextView>(R.id.attachment_message)

                attachmentMessage.text = "Attacattachmenthment Selected: $fileName"
                attachmentMessage.visibility = View.VISIBLE

                attachedFileUri = fileUri

                // The listener reads attachedFileUri at click time, so it opens the most recently
                // picked file.
                attachmentMessage.setOnClickListener {
                    openFile(attachedFileUri)
                }
            }
        }
    }

    @SuppressLint("Range")
    fun getFileName(uri: Uri): String {
        var name = ""
        // Returns the provider's display name, or an empty string when the query gives no cursor,
        // no rows or no DISPLAY_NAME column. The use block closes the cursor.
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) {
                    name = it.getString(nameIndex)
                }
            }
        }
        return name
    }
    private fun openFile(uri: Uri?) {
        uri?.let {
            val openIntent = Intent(Intent.ACTION_VIEW)
            // The read-URI grant lets the chosen viewer app open the content URI, and the chooser
            // lets the user pick that app.
            openIntent.setDataAndType(it, contentResolver.getType(it))
            openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(Intent.createChooser(openIntent, "Open file"))
        }
    }
}
