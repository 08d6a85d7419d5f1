/*
 * Drives a profile-editing screen: it lets the user pick a profile photo from the gallery or
 * camera, uploads it as a multipart form, validates the edited customer fields and posts them as
 * XML. The host activity calls showImageSourceDialog, then forwards its permission and activity
 * results here. Those results are routed by request code 1 (gallery) or 4 (camera) to
 * loadImageFromIntent or uploadPhoto. validateAndSubmit collects the form into a map that
 * saveCustomer serializes and sends, using the birth-date fields that showDatePicker fills. Each
 * network path shows LoadingDialog first and dismisses it in its response handlers, and the
 * context is cast to BaseActivity and UserDetailsActivity.
 */
package app.presenter;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.base.BaseActivity;
import app.databinding.DrawableResources;
import app.databinding.StringIds;
import app.databinding2.ProfileEditBinding;
import app.endpoint.ApiEndpoints;
import app.request.ApiRequest;
import app.request.ByteBodyRequest;
import app.request.LoadingDialog;
import app.request.VolleyManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AccountActions {

    /**
     * View binding for the edit form; validateAndSubmit reads it, and the upload and date-picker
     * callbacks write to it.
     */
    private ProfileEditBinding binding;

    /**
     * Cast to BaseActivity for XML parsing and finish, and to UserDetailsActivity to start
     * activities and request permissions, so it must be an activity of both types.
     */
    private Context context;
    /**
     * Photo upload endpoint; uploadPhoto percent-decodes it before use.
     */
    private String url;

    /**
     * Set once per instance from the current time; the same string appears in the Content-Type
     * header and in every part delimiter written by writeImagePart and uploadPhoto, which is how
     * the server splits the body.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final String contentType = "multipart/form-data;boundary=" + boundary;

    /**
     * Multipart body sent by uploadPhoto; it is replaced only when writing the body finishes
     * without an IOException.
     */
    private byte[] imageBytes;
    /**
     * Birth date chosen in showDatePicker, with a 1-based month; all three stay 0 until a past or
     * present date is picked, and validateAndSubmit treats birthYear == 0 as the cue to parse the
     * date field text instead.
     */
    private int birthYear, birthMonth, birthDay;

    public AccountActions(Context context, ProfileEditBinding binding, String url) {
        this.context = context;
        this.binding = binding;
        this.url = url;
    }

    /**
     * Resolves a gallery pick to a file path by querying the MediaStore DATA column of the
     * returned URI, then decodes that file and uploads it. A null URI or cursor does nothing, and
     * any exception, such as a missing column, is only printed.
     */
    private void loadImageFromIntent(Intent data) {
        try {
            Uri selectedImageUri = data.getData();
            String imagePath;
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            if (selectedImageUri != null) {
                Cursor cursor = new CursorLoader(context, selectedImageUri, filePathColumn, null, null, null).loadInBackground();
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // Only the first row is read; the picked URI is expected to identify a
                        // single image.
                        cursor.moveToFirst();
                        imagePath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                    //Update image.
                    File f = new File(imagePath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // decodeFile returns null when the file cannot be decoded, and uploadPhoto
                    // then sends an empty image part.
                    uploadPhoto(BitmapFactory.decodeFile(f.getAbsolutePath(), options));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90, wraps it as a multipart body and posts it
     * through Volley. On status 1 the returned file_name is shown in the image view and stored in
     * preferences. Any other status, an unparsable body or a network error dismisses the loading
     * dialog and shows a retry message.
     */
    private void uploadPhoto(Bitmap bitmap) {
        try {
            LoadingDialog.show(context);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // A null bitmap (camera result without data, failed decode) leaves data empty instead
            // of failing.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            }
            byte[] data = bos.toByteArray();
            ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
            DataOutputStream outputStream = new DataOutputStream(bos2);
            try {
                writeImagePart(outputStream, data);
                // The closing delimiter ends with two extra dashes, marking the last part.
                outputStream.writeBytes("--" + boundary + "--" + "\r\n");
                imageBytes = bos2.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The stored url is percent-decoded before the request, so for example %2F becomes /.
            String p = Uri.decode(url);
            ByteBodyRequest request = new ByteBodyRequest(p, null, contentType, imageBytes, response -> {
                // Response bytes are decoded with the platform default charset.
                String bodyString = new String(response.data);
                //Fetch the document
                Document document = ((BaseActivity) context).parseDocument(bodyString);
                if (document != null) {
                    String status = ((BaseActivity) context).getDocumentTagValue(document, "status");
                    if (status.equals("1")) {
                        ViewHelper.loadImage(binding.image, ((BaseActivity) context).getDocumentTagValue(document, "file_name"), null, ContextCompat.getDrawable(context, DrawableResources.ic_vector_profile_accent_color));
                        LoadingDialog.dismiss();
                        // Saving file_name lets refreshProfileImage, which reads from preferences,
                        // reload the same image.
                        PreferenceHelper.setUserImage(context, ((BaseActivity) context).getDocumentTagValue(document, "file_name"));
                        refreshProfileImage();
                        Toast.makeText(context, context.getString(StringIds.refreshing_profile_image), Toast.LENGTH_SHORT).show();
                    } else {
                        LoadingDialog.dismiss();
                        Toast.makeText(context, context.getString(StringIds.error_please_try_again), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoadingDialog.dismiss();
                    Toast.makeText(context, context.getString(StringIds.error_please_try_again), Toast.LENGTH_SHORT).show();
                }
            }, error -> {
                try {
                    LoadingDialog.dismiss();
                    Toast.makeText(context, context.getString(StringIds.error_please_try_again), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //add the request to the queue
            VolleyManager.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes two form parts: id_customer as a plain field, then the JPEG bytes as the file field
     * profile named picture.jpg. Each part is the boundary line, its headers, a blank line, the
     * content and a CRLF; the caller appends the closing delimiter.
     */
    private void writeImagePart(DataOutputStream outputStream, byte[] bitmapData) throws IOException {
        outputStream.writeBytes("--" + boundary + "\r\n");
        outputStream.writeBytes("Content-Disposition: form-data; name=\"id_customer\"\r\n");
        outputStream.writeBytes("\r\n");
        outputStream.writeBytes(String.valueOf(PreferenceHelper.getCustomerId(context)));
        outputStream.writeBytes("\r\n");
        outputStream.writeBytes("--" + boundary + "\r\n");
        outputStream.writeBytes("Content-Disposition: form-data; name=\"profile\"; filename=\"picture.jpg\"\r\n");
        outputStream.writeBytes("\r\n");
        // Copies in chunks of at most 1 MiB. A 2.5 MiB image is written as 1 MiB, 1 MiB, then 0.5
        // MiB; empty data gives a zero-size buffer, read returns 0 and the loop body never runs.
        final int maxBufferSize = 1024 * 1024;
        int bytesAvailable;
        int bufferSize;
        byte[] buffer;
        int bytesRead;
        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(bitmapData);
        // create a buffer of maximum size
        bytesAvailable = fileInputStream.available();
        bufferSize = Math.min(bytesAvailable, maxBufferSize);
        buffer = new byte[bufferSize];
        // read file and write it into form...
        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        while (bytesRead > 0) {
            outputStream.write(buffer, 0, bufferSize);
            // available() on a ByteArrayInputStream is the exact count of bytes left, so
            // bufferSize reaches 0 after the last chunk and the next read returns 0.
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }
        outputStream.writeBytes("\r\n");
    }

    /**
     * Serializes inputData as prestashop/savecustomer with one child element per map key and posts
     * it to the saveCustomer endpoint. HashMap iteration order is unspecified, so the child
     * elements have no fixed order. A success response updates the cached email and names,
     * refreshes the options menu and closes the activity; a failure shows the server's message. An
     * exception while building the XML is printed, and no request is sent.
     */
    private void saveCustomer(HashMap<String, String> inputData) {
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // The root element prestashop is created with the XLink namespace URI and no doctype.
            Document doc = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);
            Element root = doc.getDocumentElement();
            Element childElement = doc.createElement("savecustomer");
            root.appendChild(childElement);
            for (Map.Entry<String, String> entry : inputData.entrySet()) {
                Element orderField = doc.createElement(entry.getKey());
                orderField.appendChild((doc.createTextNode(entry.getValue())));
                childElement.appendChild(orderField);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The output has no XML declaration, so the body starts directly with the indented
            // root element.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter stringWriter = new StringWriter();
            StreamResult streamResult = new StreamResult(stringWriter);
            DOMSource source = new DOMSource(doc);
            transformer.transform(source, streamResult);
            String body = stringWriter.toString();
            // make the request & execute
            ApiRequest request = new ApiRequest(context, getClass().getName());
            request.setMethod(ApiRequest.METHOD_POST);
            request.setUrl(ApiEndpoints.saveCustomer);
            request.setBody(body);
            request.setListener(response -> {
                //Check if an admin is login. If so remove it
                if (!PreferenceHelper.getAdminId(context).isEmpty()) {
                    PreferenceHelper.setAdminId(context, "");
                }
                Document document = ((BaseActivity) context).parseDocument(response);
                if (document != null) {
                    String status = ((BaseActivity) context).getDocumentTagValue(document, "status");
                    if (status.equals("1")) {
                        //Modify local data
                        PreferenceHelper.setEmail(context, inputData.get("email"));
                        PreferenceHelper.setFirstName(context, inputData.get("firstname"));
                        PreferenceHelper.setLastName(context, inputData.get("lastname"));
                        LoadingDialog.dismiss();
                        ((BaseActivity) context).invalidateOptionsMenu();
                        Toast.makeText(context, context.getString(StringIds.info_updated), Toast.LENGTH_LONG).show();
                        ((BaseActivity) context).finish();
                    } else {
                        //get the error message
                        String msg = ((BaseActivity) context).getDocumentTagValue(document, "message");
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        LoadingDialog.dismiss();
                    }
                } else {
                    LoadingDialog.dismiss();
                    Toast.makeText(context, context.getString(StringIds.error_please_try_again), Toast.LENGTH_SHORT).show();
                }
            });
            request.execute();
        } catch (Exception soapFault) {
            soapFault.printStackTrace();
        }
    }

    /**
     * Reloads the image view from the user image path saved in preferences.
     */
    private void refreshProfileImage() {
        ViewHelper.loadImage(binding.image, PreferenceHelper.getUserImage(context), null, ContextCompat.getDrawable(context, DrawableResources.ic_vector_profile_accent_color));
    }

    /**
     * Starts the system camera with request code 4; the result reaches onActivityResult, where the
     * extras carry the bitmap under data.
     */
    private void openCamera() {
        //use standard intent to capture an image from camera and make the call
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ((UserDetailsActivity) context).startActivityForResult(intent, 4);
    }

    /**
     * Opens an image picker inside a chooser with request code 1, which onActivityResult matches.
     */
    private void openGallery() {
        //use standard intent to select an image from gallery
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((UserDetailsActivity) context).startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
    }

    /**
     * Shows a two-item dialog (library, camera) to logged-in users. On API 23 and later each
     * choice first checks its runtime permission. It then opens the source directly or requests
     * the permission with code 1 or 4, which onRequestPermissionsResult dispatches on. Logged-out
     * users only get a toast.
     */
    public void showImageSourceDialog() {
        if (PreferenceHelper.isLoggedIn(context)) {
            final CharSequence[] items = {context.getString(StringIds.choose_from_library), context.getString(StringIds.camera_pick)};
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            //Set alert title
            dialog.setTitle(context.getString(StringIds.add_profile_image));
            dialog.setCancelable(true);
            //set listeners on dialog items
            dialog.setItems(items, (dialogInterface, i) -> {
                // Items are matched by their displayed text, so the two strings must differ.
                if (items[i].equals(context.getString(StringIds.choose_from_library))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Gallery access is gated on WRITE_EXTERNAL_STORAGE.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Marshmallow+
                            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                            UserDetailsActivity activity = (UserDetailsActivity) context;
                            activity.requestPermissions(new String[]{permission}, 1);
                        } else {
                            openGallery();
                        }
                    } else {
                        openGallery();
                    }
                } else if (items[i].equals(context.getString(StringIds.camera_pick))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Marshmallow+
                            ((UserDetailsActivity) context).requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }
                }
            });
            //show the dialog
            dialog.show();
        } else {
            Toast.makeText(context, StringIds.please_login_first, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must be forwarded from the activity. Code 1 comes from openGallery and code 4 from
     * openCamera, and results other than RESULT_OK are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == UserDetailsActivity.RESULT_OK) {
                loadImageFromIntent(data);
            }
        } else if (requestCode == 4) {
            if (resultCode == UserDetailsActivity.RESULT_OK && data.getExtras() != null) {
                // The camera returns a small bitmap in the data extra rather than a file, so it is
                // uploaded directly without a path lookup.
                uploadPhoto((Bitmap) data.getExtras().get("data"));
            }
        }
    }

    /**
     * Code 4 opens the camera only when the first result is a granted CAMERA permission; code 1
     * opens the gallery whatever the grant result is.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == 1) {
            openGallery();
        }
    }

    /**
     * Toggles edtTelephone, edtPassword and address between visible and masked text;
     * validateAndSubmit reads these three as the current, new and confirm passwords.
     */
    public void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        binding.edtTelephone.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.edtPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.address.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Opens a date picker that starts on today. A past or present date is stored in the birth
     * fields and written to edtConfirmPassword as yyyy-MM-dd, while a future date clears the field
     * and shows an error.
     */
    public void showDatePicker() {
        // TYPE_NULL keeps the soft keyboard from opening, so the date is entered only through the
        // picker.
        binding.edtConfirmPassword.setInputType(InputType.TYPE_NULL);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar selectedDate = Calendar.getInstance();
            // set keeps the current time of day, so picking today does not compare as after now
            // and is accepted.
            selectedDate.set(year, monthOfYear, dayOfMonth);
            Calendar today = Calendar.getInstance();
            if (!selectedDate.getTime().after(today.getTime())) {
                birthYear = year;
                // Picker months are 0-based, so March arrives as 2 and is stored as 3.
                birthMonth = monthOfYear + 1;
                birthDay = dayOfMonth;
                binding.edtConfirmPassword.setText(sdf.format(selectedDate.getTime()));
            } else {
                binding.edtConfirmPassword.setText("");
                Toast.makeText(context, StringIds.please_enter_valid_dob, Toast.LENGTH_LONG).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Shows the loading dialog, then checks every field without stopping at the first error, so
     * all messages appear together. id_customer, id_gender, newsletter and optin are always sent;
     * names, email and passwd are sent only when valid, and the birth date and new passwords only
     * when filled. The request goes out only if nothing failed and the new password is empty or
     * equals the confirmation; every other exit dismisses the dialog here.
     */
    public void validateAndSubmit() {
        LoadingDialog.show(context);
        HashMap<String, String> inputData = new HashMap<>();
        boolean cancel = false;
        inputData.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        int genderId = binding.genders.getCheckedRadioButtonId();
        // -1 means no radio button is checked, and gender id 0 is sent; otherwise the checked
        // button's tag holds the id.
        if (genderId != -1) {
            RadioButton checkedButton = binding.genders.findViewById(genderId);
            String gender = checkedButton.getTag().toString().trim();
            inputData.put("id_gender", gender);
        } else {
            inputData.put("id_gender", "0");
        }
        //put first name in the hash-map
        String firstName = binding.edtFirstName.getText().toString().trim();
        // matches("") is true only for the empty string, so this works like isEmpty.
        if (firstName.matches("")) {
            binding.edtFirstName.setError(context.getString(StringIds.required_field));
            cancel = true;
        } else {
            if (ValidationHelper.isValidName(firstName)) {
                binding.edtFirstName.setError(null);
                inputData.put("firstname", firstName);
            } else {
                binding.edtFirstName.setError(context.getString(StringIds.enter_valid_name));
                cancel = true;
            }
        }
        //put last name in the hash-map
        String lastName = binding.edtLastName.getText().toString().trim();
        if (lastName.matches("")) {
            binding.edtLastName.setError(context.getString(StringIds.required_field));
            cancel = true;
        } else {
            if (ValidationHelper.isValidName(lastName)) {
                binding.edtLastName.setError(null);
                inputData.put("lastname", lastName);
            } else {
                binding.edtLastName.setError(context.getString(StringIds.enter_valid_name));
                cancel = true;
            }
        }
        //put email in the hash-map
        String email = binding.edtEmail.getText().toString().trim();
        if (email.matches("")) {
            binding.edtEmail.setError(context.getString(StringIds.required_field));
            cancel = true;
        } else {
            if (ValidationHelper.isValidEmail(email)) {
                binding.edtEmail.setError(null);
                inputData.put("email", email);
            } else {
                binding.edtEmail.setError(context.getString(StringIds.enter_valid_email));
                cancel = true;
            }
        }
        //put password in the hash-map
        String password = binding.edtTelephone.getText().toString().trim();
        // The current password comes from edtTelephone and needs at least 5 characters after
        // trimming, so for example "abcd" is rejected.
        if (password.matches("")) {
            binding.edtTelephone.setError(context.getString(StringIds.required_field));
            cancel = true;
        } else {
            if (password.length() >= 5) {
                binding.edtTelephone.setError(null);
                inputData.put("passwd", password);
            } else {
                binding.edtTelephone.setError(context.getString(StringIds.password) + " " + context.getString(StringIds.alert_password_length));
                cancel = true;
            }
        }
        //put birth date in the hash-map
        String date = binding.edtConfirmPassword.getText().toString().trim();
        if (!date.isEmpty()) {
            // birthYear 0 means no date was picked in this session, so the field text is parsed
            // instead. "1990-07-15" gives years 1990, months 7 (Calendar.MONTH 6 plus 1) and days
            // 15. Text that does not parse leaves all three keys out.
            if (birthYear == 0) {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                final Calendar c = Calendar.getInstance();
                try {
                    c.setTime(sdf.parse(date));
                    inputData.put("years", String.valueOf(c.get(Calendar.YEAR)));
                    inputData.put("months", String.valueOf(c.get(Calendar.MONTH) + 1));
                    inputData.put("days", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                inputData.put("years", String.valueOf(birthYear));
                inputData.put("months", String.valueOf(birthMonth));
                inputData.put("days", String.valueOf(birthDay));
            }
        }
        //put new password in the hash-map
        String newPassword = binding.edtPassword.getText().toString().trim();
        // New and confirm passwords are optional, but when filled each needs at least 5
        // characters.
        if (!newPassword.isEmpty()) {
            if (newPassword.length() < 5) {
                binding.edtPassword.setError(context.getString(StringIds.password) + " " + context.getString(StringIds.alert_password_length));
                cancel = true;
            } else {
                binding.edtPassword.setError(null);
                inputData.put("new_passwd", newPassword);
            }
        }
        //put confirm password in the hash-map
        String confirmPassword = binding.address.getText().toString().trim();
        if (!confirmPassword.isEmpty()) {
            if (confirmPassword.length() < 5) {
                binding.address.setError(context.getString(StringIds.password) + " " + context.getString(StringIds.alert_password_length));
                cancel = true;
            } else {
                binding.address.setError(null);
                inputData.put("confirm_passwd", confirmPassword);
            }
        }
        //put the value of newsletter checkbox
        if (binding.chkNewsLetter.isChecked()) {
            inputData.put("newsletter", "1");
        } else {
            inputData.put("newsletter", "0");
        }
        //put the value of optin checkBox
        if (binding.chkPartner.isChecked()) {
            inputData.put("optin", "1");
        } else {
            inputData.put("optin", "0");
        }
        if (!cancel) {
            // An empty new password skips the match check, even if a confirmation was typed.
            if (newPassword.equals("") || newPassword.equals(confirmPassword)) {
                saveCustomer(inputData);
            } else {
                LoadingDialog.dismiss();
                Toast.makeText(context, context.getString(StringIds.password_confirmation), Toast.LENGTH_LONG).show();
            }
        } else {
            LoadingDialog.dismiss();
        }
    }
}
