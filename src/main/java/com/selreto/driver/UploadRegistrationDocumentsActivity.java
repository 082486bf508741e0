/*
 * Lets the driver pick an image for each of four registration documents and uploads it, one at a
 * time, as a multipart request together with the driver id and the document type. A click on one
 * of the placeholder cards records the document type and opens the system document picker; the
 * chosen image comes back in onActivityResult, is decoded to a bitmap and handed to
 * UploadDocuments. When the server's body reports status 200, the placeholder card for that type
 * is hidden and its preview card shows the bitmap. The remove links only swap those two cards back
 * on screen and send nothing to the server. documentType, ImageEditting and customProgressDialog
 * are shared between these steps, so only one pick-and-upload is tracked at a time.
 */
package com.selreto.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.HelperClasses.CustomProgressDialog;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.CommonModel;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadRegistrationDocumentsActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout ll_submit;
    Intent intent;
    ImageView iv_driver_licence,iv_vehicle_rc,iv_vehicle_permit,iv_vehicle_insurance;
    TextView remove_driver_licence,remove_vehicle_rc,remove_vehicle_permit,remove_vehicle_insurance;
    /**
     * Each document has a pair of cards: cv_driver_licence, cv_vehicle_rc, cv_vehicle_permit and
     * cv_vehicle_insurance are the tap-to-pick placeholders, while cv_dri_licence, cv_veh_rc,
     * cv_veh_permit and cv_veh_insurance hold the uploaded preview; the code shows one of each
     * pair and hides the other.
     */
    CardView cv_driver_licence,cv_vehicle_rc,cv_vehicle_permit,cv_vehicle_insurance,cv_dri_licence,cv_veh_rc,cv_veh_permit,cv_veh_insurance;
    SharedPreferences sharedPreferences;
    /**
     * Matched in onActivityResult to tell the picker's reply apart from any other result.
     */
    private static final int PICK_IMAGE_REQUEST = 9544;
    /**
     * Gate for OpenGallery: a card click sets it to "Enabled" and it is cleared once the picker is
     * launched.
     */
    String ImageEditting="";
    /**
     * One of "driverLicence", "vehicleRC", "vehiclePermit" or "vehicleInsurance"; it forms part of
     * the uploaded file name, is sent as the document type and decides which preview card gets
     * filled.
     */
    String documentType;
    Uri selectedImage;
    /**
     * File path from the media store query, or null when the picked link has none; the upload
     * reads the image through selectedImage instead.
     */
    String part_image;
    String Driverid ="";
    CustomProgressDialog customProgressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_registration_documents);

        sharedPreferences = Const.getSharedPreferences(this);
        intent = getIntent();
        intent.getStringExtra("REGISTRATION_TYPE");
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        iv_driver_licence = (ImageView) findViewById(R.id.iv_driver_licence);
        iv_vehicle_rc = (ImageView) findViewById(R.id.iv_vehicle_rc);
        iv_vehicle_permit = (ImageView) findViewById(R.id.iv_vehicle_permit);
        iv_vehicle_insurance = (ImageView) findViewById(R.id.iv_vehicle_insurance);
        remove_driver_licence = (TextView) findViewById(R.id.remove_driver_licence);
        remove_vehicle_rc = (TextView) findViewById(R.id.remove_vehicle_rc);
        remove_vehicle_permit = (TextView) findViewById(R.id.remove_vehicle_permit);
        remove_vehicle_insurance = (TextView) findViewById(R.id.remove_vehicle_insurance);
        cv_driver_licence = (CardView) findViewById(R.id.cv_driver_licence);
        cv_dri_licence = (CardView) findViewById(R.id.cv_dri_licence);
        cv_vehicle_rc = (CardView) findViewById(R.id.cv_vehicle_rc);
        cv_veh_rc = (CardView) findViewById(R.id.cv_veh_rc);
        cv_vehicle_permit = (CardView) findViewById(R.id.cv_vehicle_permit);
        cv_veh_permit = (CardView) findViewById(R.id.cv_veh_permit);
        cv_vehicle_insurance = (CardView) findViewById(R.id.cv_vehicle_insurance);
        cv_veh_insurance = (CardView) findViewById(R.id.cv_veh_insurance);
        Driverid =sharedPreferences.getString("driverid","");

        // Only the four placeholder cards and the four remove links get this listener; onClick
        // tells them apart by view id.
        cv_driver_licence.setOnClickListener(this);
        cv_vehicle_rc.setOnClickListener(this);
        cv_vehicle_permit.setOnClickListener(this);
        cv_vehicle_insurance.setOnClickListener(this);
        remove_driver_licence.setOnClickListener(this);
        remove_vehicle_rc.setOnClickListener(this);
        remove_vehicle_permit.setOnClickListener(this);
        remove_vehicle_insurance.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // OpenGallery is called before documentType is set, which still works because
        // startActivityForResult returns at once and the result is delivered only after this
        // handler has finished.
        int id = view.getId();
        if (id == R.id.cv_driver_licence) {
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "driverLicence";
        } else if (id == R.id.cv_vehicle_rc) {
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "vehicleRC";
        } else if (id == R.id.cv_vehicle_permit) {
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "vehiclePermit";
        } else if (id == R.id.cv_vehicle_insurance) {
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "vehicleInsurance";
        } else if (id == R.id.remove_driver_licence) {
            cv_dri_licence.setVisibility(View.GONE);
            cv_driver_licence.setVisibility(View.VISIBLE);
        } else if (id == R.id.remove_vehicle_rc) {
            cv_veh_rc.setVisibility(View.GONE);
            cv_vehicle_rc.setVisibility(View.VISIBLE);
        } else if (id == R.id.remove_vehicle_permit) {
            cv_veh_permit.setVisibility(View.GONE);
            cv_vehicle_permit.setVisibility(View.VISIBLE);
        } else if (id == R.id.remove_vehicle_insurance) {
            cv_veh_insurance.setVisibility(View.GONE);
            cv_vehicle_insurance.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The flag is reset after launching, so a later call without a new card click does nothing;
     * CATEGORY_OPENABLE with the image type limits the picker to images that can be opened as
     * streams.
     */
    public void OpenGallery() {
        if (ImageEditting.equalsIgnoreCase("Enabled")) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Open Gallery"), PICK_IMAGE_REQUEST);
            ImageEditting = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply to another request does nothing, so the previous
        // documentType stays set until the next card click.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            selectedImage = data.getData();
            // Get the column path which will be saved as a reference.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Make query for the image URI
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);

            // When the query returns no cursor, nothing is uploaded and no message is shown.
            if (cursor != null) {
                // Document picker links usually have no file-path column, and may have no row; the
                // image itself is read through the Uri below.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                part_image = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                Bitmap bitmap = null;

                try {
                    // getBitmap decodes the full image through the content resolver; if it throws,
                    // bitmap stays null and UploadDocuments ends in its catch block.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                UploadDocuments(bitmap);
            }
        }
    }
    /**
     * Shows the progress dialog, encodes the bitmap and enqueues the upload; each call creates a
     * new dialog and stores it in customProgressDialog, which the callbacks and the catch block
     * dismiss.
     */
    private void UploadDocuments(Bitmap bitmap) {

        try {
            customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.show();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect and large photos give
            // large payloads, which the 413 branch below reports.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            RequestBody photo_request = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);
            // The form part is named "vehicleDocument". The file name is the saved "driver_id" value
            // followed by the type, e.g. "42" + "vehicleRC" + ".jpg" gives "42vehicleRC.jpg".
            MultipartBody.Part  photo_body = MultipartBody.Part.createFormData("vehicleDocument", sharedPreferences.getString("driver_id", "") + documentType + ".jpg", photo_request);


            // The signed-in driver's id comes from the "driver_id" preference, not from the Driverid
            // field ("driverid").
            RequestBody driverId = RequestBody.create(MediaType.parse("driverId"), (sharedPreferences.getString("driver_id", "")));
            // Carries the same documentType that appears in the file name, e.g. "vehicleRC".
            RequestBody vehicleDocumentType = RequestBody.create(MediaType.parse("vehicleDocumentType"), documentType);

            Call<CommonModel> mCall = RetrofitService.RetrofitService().UploadDocs(photo_body,driverId, vehicleDocumentType);
            Log.e("", "::::::::::: Uplaod Documents Payload :> " + mCall.request().toString());
            mCall.enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    Log.e("",">---------Upload Documents Response--------> " + new Gson().toJson(response.code()));
                    customProgressDialog.dismissDialog();
                    // HTTP 413 (payload too large) is checked first and gets its own message; any
                    // other code falls through to the body check.
                    if (response.code() == 413) {
                        Toast.makeText(UploadRegistrationDocumentsActivity.this, "Error uploading image try uploading small image", Toast.LENGTH_LONG).show();
                    } else {
                        // Success is read from the body's status field, not the HTTP code: an HTTP
                        // 200 reply whose body status is, say, 400 shows nothing and leaves the
                        // cards unchanged, and so does a null body.
                        if (response.body() != null && response.body().getStatus().intValue() == 200) {
                            Toast.makeText(UploadRegistrationDocumentsActivity.this, "Successfully Uploaded "+documentType, Toast.LENGTH_LONG).show();

                            // These branches compare against the same four strings onClick
                            // assigns; the bitmap shown is the one captured for this upload.
                            if(documentType.equalsIgnoreCase("driverLicence")){
                                cv_dri_licence.setVisibility(View.VISIBLE);
                                cv_driver_licence.setVisibility(View.GONE);
                                iv_driver_licence.setImageBitmap(bitmap);
                            }else if(documentType.equalsIgnoreCase("vehicleRC")){
                                cv_veh_rc.setVisibility(View.VISIBLE);
                                cv_vehicle_rc.setVisibility(View.GONE);
                                iv_vehicle_rc.setImageBitmap(bitmap);
                            }else if(documentType.equalsIgnoreCase("vehiclePermit")){
                                cv_veh_permit.setVisibility(View.VISIBLE);
                                cv_vehicle_permit.setVisibility(View.GONE);
                                iv_vehicle_permit.setImageBitmap(bitmap);
                            }else if(documentType.equalsIgnoreCase("vehicleInsurance")){
                                cv_veh_insurance.setVisibility(View.VISIBLE);
                                cv_vehicle_insurance.setVisibility(View.GONE);
                                iv_vehicle_insurance.setImageBitmap(bitmap);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {
                    // A failed request only closes the dialog and logs the message; the user gets
                    // no toast and the placeholder card stays visible.
                    customProgressDialog.dismissDialog();
                    Log.e("", "Upload error::::::::::::: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // An image that could not be read or sent: the dialog closes and the user is told.
            customProgressDialog.dismissDialog();
            Toast.makeText(UploadRegistrationDocumentsActivity.this, "Error uploading image, try another image", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Both lifecycle overrides only forward to the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
