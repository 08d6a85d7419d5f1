/*
 * Lets the shopper fill in a product's customization fields and post them to a server.
 * onViewCreated reads the field XML, the product id and the target URL from the arguments, then
 * loadCustomizationFields splits the fields into text and picture Sections and addFieldViews
 * builds one tagged EditText per field, using the Section's getCount value as the tag. Picture
 * fields go through pickImage, the permission callback and onActivityResult, which store the
 * chosen file path in selectedImages under that same value. Text answers are collected when save
 * is pressed. After validation UploadTask sends everything as one multipart POST, and
 * onPostExecute shows the server message and may store a new cart and guest id.
 */
package com.lorvilia.prestashop_app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lorvilia.prestashop_app.model.Section;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.Colors;
import app.databinding.DrawableResources;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.request.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <h1>CustomizationFragment.class</h1>
 * <p>
 * To save/change optional data needed for customisation of product
 * @see #loadCustomizationFields(String response)
 * @see #pickImage(Section section)
 * @see UploadTask
 * @see #addFieldViews()
 */
public class CustomizationFragment extends BaseFragment {

    /**
     * The generated field views live in these two containers, and every later lookup uses
     * findViewWithTag on them, so a text field and a picture field can share an id without
     * clashing.
     */
    LinearLayout textContainer;
    LinearLayout pictureContainer;
    /**
     * These wrapper sections are shown or hidden by addFieldViews depending on whether any field
     * of that kind exists.
     */
    LinearLayout textSection;
    LinearLayout pictureSection;
    /**
     * Filled by loadCustomizationFields, which sorts each Section by isVisible(). The lists are
     * appended to and never cleared, so loading twice would duplicate fields and views.
     */
    List<Section> textFields = new ArrayList<>();
    List<Section> pictureFields = new ArrayList<>();
    /**
     * Keyed by the picture field's getCount value, which is also its request code and view tag.
     * The Uri holds a plain file path that UploadTask opens directly, and picking again for the
     * same field overwrites the entry.
     */
    HashMap<Integer, Uri> selectedImages = new HashMap<>();
    /**
     * Keys are "textField" plus the field's getCount value, for example "textField12". The map is
     * rebuilt on every save press.
     */
    HashMap<String, String> textAnswers = new HashMap<>();
    /**
     * Set from getActivity() in onViewCreated. View creation, preferences and toasts all use it,
     * so nothing here may run before that assignment.
     */
    Context context;
    /**
     * controllerUrl is the POST target for UploadTask, and productId is sent as the id_product
     * part.
     */
    String controllerUrl;
    String productId;
    public CustomizationFragment() {
    }

    /**
     * Opens the image picker for a picture field, asking for the storage permission first if it is missing.
     *
     * @param section the picture field; its id is used as the request code
     * @see Section
     */
    private void pickImage(Section section) {
        Intent intent;
        // Runtime permission checks exist only from API 23. On older versions the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (checkPermission != PackageManager.PERMISSION_GRANTED) {

                // The field's getCount value doubles as the permission request code, so
                // onRequestPermissionsResult can reopen the picker for the same field. The method
                // returns here, and the picker opens only after a grant.
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        section.getCount());
                return;
            } else {

                intent = new Intent(Intent.ACTION_PICK);
            }
        } else {
            intent = new Intent(Intent.ACTION_PICK);
        }
        intent.setType("image/*");
        // The request code is the field id. onActivityResult uses it to find the EditText by tag
        // and as the selectedImages key.
        startActivityForResult(intent, section.getCount());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.customization_layout, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, and any earlier selection for the field stays in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = data.getData();

            // The content Uri is resolved to a filesystem path through the MediaStore DATA column
            // because UploadTask reads the image with a FileInputStream on that path. Calling
            // loadInBackground directly runs the query on the calling thread.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            CursorLoader cursorLoader = new CursorLoader(context, selectedImageUri, filePathColumn, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            // If the query returns no row, no image is recorded for the field.
            if (cursor.moveToFirst()) {
                String hEncoded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Parsing a plain path gives a Uri whose getPath is that path and whose last
                // segment is the file name. For example, "/storage/emulated/0/DCIM/a.jpg" shows
                // "a.jpg" in the field.
                selectedImageUri = Uri.parse(hEncoded);
                ((EditText) pictureContainer.findViewWithTag(requestCode)).setText(selectedImageUri.getLastPathSegment());
                // The error is cleared so a "required" marker left from an earlier save attempt
                // disappears once an image is chosen.
                selectedImages.put(requestCode, selectedImageUri);
                ((EditText) pictureContainer.findViewWithTag(requestCode)).setError(null);
            }
            cursor.close();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because pickImage requests a single permission. On
        // denial nothing happens, and on a grant requestCode is still the field id, so the picker
        // result goes to the same field.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads the product data from the arguments, sets up the save button and loads the customization fields.
     *
     * @see #loadCustomizationFields(String response)
     */

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context must be assigned before loadCustomizationFields runs, because addFieldViews
        // creates its views with it.
        this.context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String data = bundle.getString("data");
            productId = bundle.getString("id");
            controllerUrl = bundle.getString("controller_url");
            // Views are looked up only when arguments exist. Without a bundle, none of the fields
            // are set and the save button gets no listener.
            pictureSection = (LinearLayout) view.findViewById(ViewIds.picture_layout);
            textSection = (LinearLayout) view.findViewById(ViewIds.text_layout);
            pictureContainer = (LinearLayout) view.findViewById(ViewIds.customize_picture);
            textContainer = (LinearLayout) view.findViewById(ViewIds.customize_text);

            Button btnApplyCustomization = (Button) view.findViewById(ViewIds.save_customization);
            // The loading dialog is shown first. Every path that does not start UploadTask
            // dismisses it here, and otherwise onPostExecute dismisses it.
            btnApplyCustomization.setOnClickListener(v -> {
                LoadingDialog.show(context);
                boolean isValidated = true;
                // Each required picture field needs an entry in selectedImages. Its error is
                // either set or cleared on every press, so stale errors vanish.
                for (int i = 0; i < pictureFields.size(); i++) {
                    if (pictureFields.get(i).isFeatured()) {
                        if (selectedImages.get(pictureFields.get(i).getCount()) == null) {
                            isValidated = false;
                            ((EditText) pictureContainer.findViewWithTag(pictureFields.get(i).getCount())).setError(getString(StringIds.required_field));
                        } else {
                            ((EditText) pictureContainer.findViewWithTag(pictureFields.get(i).getCount())).setError(null);
                        }
                    }
                }
                // The map is cleared so that answers emptied since the last press are not sent
                // again. Answers are trimmed, and blank ones are never stored.
                textAnswers.clear();
                for (int i = 0; i < textFields.size(); i++) {
                    String textAnswer = ((EditText) textContainer.findViewWithTag(textFields.get(i).getCount())).getText().toString().trim();
                    if (!textAnswer.equals("")) {
                        textAnswers.put("textField" + textFields.get(i).getCount(), textAnswer);
                    } else {
                        if (textFields.get(i).isFeatured()) {
                            isValidated = false;
                            ((EditText) textContainer.findViewWithTag(textFields.get(i).getCount())).setError(getString(StringIds.required_field));
                        }
                    }
                }

                // Saving nothing is refused even when no field is required. For example, two
                // optional text fields left blank and no image give the toast and no upload.
                if(textAnswers.size() == 0 && selectedImages.size() == 0){
                    isValidated = false;
                    Toast.makeText(context, StringIds.please_add_data_before_saving, Toast.LENGTH_LONG).show();
                }

                // All checks run before this decision, so every failing field shows its error at
                // once.
                if (isValidated) {
                    new UploadTask().execute();
                } else {
                    LoadingDialog.dismiss();
                }
            });
            // The listener reads the field lists only at click time, so filling them after wiring
            // the button works.
            loadCustomizationFields(data);
        }
    }

    /**
     * To create corresponding views of every field this function properly load customisation fields. i.e. to show possible fills to be required by any customisation
     *
     * @param response response from requested uri ,related to occuring of customisation fields of that specific product
     * @see #addFieldViews()
     */
    public void loadCustomizationFields(String response) {
        // Any failure is caught and logged: a null document, a missing customizable_field, a
        // missing child tag or a non-numeric id. Fields parsed before the failure stay in the
        // lists, but addFieldViews is not reached, so no field views appear.
        try {

            Document document = parseXml(response);

            // Only the first customizable_field element is read. Each of its fields children
            // describes one field.
            Element elem = (Element) document.getElementsByTagName("customizable_field").item(0);


            NodeList nodeList = elem.getElementsByTagName("fields");

            for (int i = 0; i < nodeList.getLength(); i++) {
                Element element = (Element) nodeList.item(i);
                // The required and type tags become booleans by comparing their text with "1". The
                // id must parse as an integer because it becomes the view tag and request code.
                Section section = new Section(
                        element.getElementsByTagName("name").item(0).getTextContent(),
                        Integer.valueOf(element.getElementsByTagName("id_customization_field").item(0).getTextContent()),
                        element.getElementsByTagName("required").item(0).getTextContent().equals("1"),
                        element.getElementsByTagName("type").item(0).getTextContent().equals("1")
                );
                // Required fields get " *" appended. A picture field with an empty name first gets
                // the default upload label, so a required unnamed picture field reads as that
                // label followed by " *".
                if (section.isVisible()) {
                    if (section.isFeatured()) {
                        section.setTitle(section.getTitle() + " *");
                    }
                    textFields.add(section);
                } else {
                    if (section.getTitle().equals("")) {
                        section.setTitle(getString(StringIds.upload_picture_from_device));
                    }
                    if (section.isFeatured()) {
                        section.setTitle(section.getTitle() + " *");
                    }
                    pictureFields.add(section);
                }
            }
            // Views are built only after both lists are complete.
            addFieldViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * this function will be called to add each special customised field one by one.
     * this function will be called from
     * @see #loadCustomizationFields(String response)
     */


    public void addFieldViews() {
        // Converts 10 dp to pixels with rounding. At density 2.625, 10 × 2.625 + 0.5 = 26.75,
        // which truncates to 26.
        int paddingPixel = 10;
        float density = getResources().getDisplayMetrics().density;
        int paddingDp = (int) (paddingPixel * density + 0.5f);
        // Each picture field gets a bold title, a read-only EditText that shows the chosen file
        // name, and an upload button. Both the EditText and the button open the picker.
        if (pictureFields.size() > 0) {
            pictureSection.setVisibility(View.VISIBLE);
            for (int i = 0; i < pictureFields.size(); i++) {
                // The final local makes each lambda capture this field's Section, not the loop
                // variable.
                final Section section = pictureFields.get(i);
                LinearLayout fieldLayout = new LinearLayout(context);
                fieldLayout.setOrientation(LinearLayout.VERTICAL);
                TextView textView = new TextView(context);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setText(section.getTitle());
                fieldLayout.addView(textView);

                LinearLayout viewLayout = new LinearLayout(context);
                viewLayout.setOrientation(LinearLayout.HORIZONTAL);
                viewLayout.setPadding(0, 8, 0, 8);
                EditText editText = new EditText(context);
                // The field is not focusable, so the keyboard never opens and a tap only opens the
                // picker.
                editText.setFocusable(false);
                editText.setClickable(true);
                editText.setOnClickListener(v -> {
                    pickImage(section);
                });
                editText.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                if (section.isFeatured()) {
                    editText.setBackgroundResource(DrawableResources.edittext_required);
                } else {
                    editText.setBackgroundResource(DrawableResources.rect_stroke_grey);
                }
                editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                // The tag is an Integer. Later lookups pass an int that is autoboxed, and
                // findViewWithTag matches it with equals.
                editText.setTag(section.getCount());

                viewLayout.addView(editText);
                Button btnUpload = new Button(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(10, 0, 0, 0);
                btnUpload.setLayoutParams(layoutParams);
                btnUpload.setText(StringIds.upload);
                // -1 is the ARGB int for opaque white.
                btnUpload.setTextColor(-1);
                btnUpload.setBackgroundResource(Colors.accent_color);
                btnUpload.setPadding(5, 0, 5, 0);
                btnUpload.setOnClickListener(v -> {
                    pickImage(section);
                });
                viewLayout.addView(btnUpload);
                fieldLayout.addView(viewLayout);
                pictureContainer.addView(fieldLayout);
            }
        } else {
            pictureSection.setVisibility(View.GONE);
        }
        // Each text field gets a bold title and a multi-line text input tagged with its getCount
        // value, which the save listener reads back.
        if (textFields.size() > 0) {
            textSection.setVisibility(View.VISIBLE);
            for (int i = 0; i < textFields.size(); i++) {
                LinearLayout fieldLayout = new LinearLayout(context);
                fieldLayout.setOrientation(LinearLayout.VERTICAL);
                TextView textView = new TextView(context);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setText(textFields.get(i).getTitle());
                textView.setPadding(0, 8, 0, 8);
                fieldLayout.addView(textView);
                EditText editText = new EditText(context);
                editText.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                if (textFields.get(i).isFeatured()) {
                    editText.setBackgroundResource(DrawableResources.edittext_required);
                } else {
                    editText.setBackgroundResource(DrawableResources.rect_stroke_grey);
                }
                editText.setTag(textFields.get(i).getCount());
                fieldLayout.addView(editText);
                textContainer.addView(fieldLayout);
            }
        } else {
            textSection.setVisibility(View.GONE);
        }

    }

    /**
     * This class will consider as new Thread in Background, which will make some http request
     */
    public class UploadTask extends AsyncTask<String, String, String> {
        /**
         * Builds a multipart/form-data body by hand with the fixed boundary "*****". Each part is
         * "--" + boundary + CRLF, a Content-Disposition line, a blank line, the value and a CRLF,
         * and the body ends with "--" + boundary + "--".
         */
        @Override
        protected String doInBackground(String... params) {
            FileInputStream fileInputStream = null;
            String response = null;
            String crlf = "\r\n";
            String twoHyphens = "--";
            String boundary = "*****";
            try {
                URL connectURL = new URL(controllerUrl);
                // The connection is wrapped by Firebase Performance for network monitoring.
                // setDoOutput lets a request body be written.
                HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(connectURL.openConnection());
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");

                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                // writeBytes sends only the low byte of each char, so the id and language fields
                // below are written one byte per character.
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

                dos.writeBytes(twoHyphens + boundary + crlf);
                dos.writeBytes("Content-Disposition: form-data; name=\"id_product\"" + crlf);
                dos.writeBytes(crlf);
                dos.writeBytes(productId);
                dos.writeBytes(crlf);

                dos.writeBytes(twoHyphens + boundary + crlf);
                dos.writeBytes("Content-Disposition: form-data; name=\"id_lang\"" + crlf);
                dos.writeBytes(crlf);
                dos.writeBytes(PreferenceHelper.getLangId(context));
                dos.writeBytes(crlf);

                dos.writeBytes(twoHyphens + boundary + crlf);
                dos.writeBytes("Content-Disposition: form-data; name=\"id_cart\"" + crlf);
                dos.writeBytes(crlf);
                // A stored cart id of 0 is sent as an empty part. The same holds for the customer
                // id below.
                if (PreferenceHelper.getCartId(context) != 0) {
                    dos.writeBytes(String.valueOf(PreferenceHelper.getCartId(context)));
                } else {
                    dos.writeBytes("");
                }
                dos.writeBytes(crlf);

                dos.writeBytes(twoHyphens + boundary + crlf);
                dos.writeBytes("Content-Disposition: form-data; name=\"id_customer\"" + crlf);
                dos.writeBytes(crlf);
                if (PreferenceHelper.getCustomerId(context) != 0) {
                    dos.writeBytes(String.valueOf(PreferenceHelper.getCustomerId(context)));
                } else {
                    dos.writeBytes("");
                }
                dos.writeBytes(crlf);

                // Text answers are sent under their map keys, for example "textField12".
                if (textAnswers.size() > 0) {
                    for (Map.Entry<String, String> entry : textAnswers.entrySet()) {
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + crlf);
                        dos.writeBytes(crlf);
                        // Encoding as UTF-8 keeps non-ASCII answers intact, whereas writeBytes
                        // would drop the high byte of each char.
                        dos.write(entry.getValue().getBytes("UTF-8"));
                        dos.writeBytes(crlf);
                    }
                }

                // Each image part is named "file" plus the field id and carries the file's last
                // path segment as its filename.
                if (selectedImages.size() > 0) {
                    for (Map.Entry<Integer, Uri> entry : selectedImages.entrySet()) {
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data; name=\"" + "file" + entry.getKey() + "\";filename=\""
                                + entry.getValue().getLastPathSegment() + "\"" + crlf);
                        dos.writeBytes(crlf);


                        // Opens the path stored by onActivityResult directly, so that path must be
                        // readable by the app.
                        fileInputStream = new FileInputStream(entry.getValue().getPath());
                        // The file is copied in chunks sized from available() and capped at 1 MiB,
                        // writing bufferSize bytes per round. A 2.5 MiB file goes out as 1 MiB, 1
                        // MiB and 0.5 MiB, after which available() is 0 and the zero-length read
                        // ends the loop.
                        int bytesAvailable = fileInputStream.available();

                        int maxBufferSize = 1024 * 1024;

                        int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        byte[] buffer = new byte[bufferSize];
                        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        while (bytesRead > 0) {
                            dos.write(buffer, 0, bufferSize);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        // Each file is closed after its part. The variable keeps the last stream
                        // so the later close calls can reach it.
                        fileInputStream.close();
                    }
                }
                // The closing boundary marks the end of the multipart body.
                dos.writeBytes(twoHyphens + boundary + twoHyphens + crlf);

                // getResponseCode sends the body and waits for the reply. Only a 200 reply has its
                // body read, and any other code leaves response null, which produces the generic
                // error toast.
                int serverResponseCode = conn.getResponseCode();
                if (serverResponseCode == 200) {
                    StringBuilder sb = new StringBuilder();
                    BufferedInputStream is = new BufferedInputStream(conn.getInputStream());
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String inputLine = "";
                    while ((inputLine = br.readLine()) != null) {
                        sb.append(inputLine);
                    }
                    response = sb.toString();
                }

                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                dos.flush();
                dos.close();

                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                // Any exception, such as a network failure or an unreadable file, is logged and
                // leads to the null return.
                e.printStackTrace();
            } finally {
                // Closes a file left open when an exception interrupted its copy.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Dismisses the dialog that the save listener showed.
            LoadingDialog.dismiss();
            if (response != null) {
                Document document = parseXml(response);
                if (document != null) {
                    // The server's message is shown whatever the status.
                    String status = getTagValue(document, "status");
                    String msg = getTagValue(document, "message");
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    // On status "1", and only when no cart is stored yet, the cart and guest ids
                    // returned by the server are saved for later requests. Integer.valueOf
                    // requires id_cart to be numeric.
                    if (status.equals("1") && PreferenceHelper.getCartId(context) == 0) {
                        String cartId = getTagValue(document, "id_cart");
                        String guestId = getTagValue(document, "id_guest");
                        PreferenceHelper.setCartId(context, Integer.valueOf(cartId));
                        PreferenceHelper.setGuestId(context, guestId);
                    }
                }
            } else {
                // A null response, from a non-200 reply or an exception, shows the generic error
                // text.
                Toast.makeText(context, getString(StringIds.error), Toast.LENGTH_LONG).show();
            }
        }
    }
}
