/*
 * Declares the driver backend's REST endpoints as Retrofit calls. RetrofitService builds the
 * implementation, so every path here is resolved against its BASE_URL. Bodies are serialized to
 * JSON by Gson, except for the multipart uploads and the raw RequestBody calls. Some calls send
 * the token in an Authorization header, UpdateProfile uses x-auth-token, and several send no
 * token. Each method returns an unstarted Call that the caller must execute or enqueue.
 */
package com.selreto.driver.Retrofit;

import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.AttendanceResponse;
import com.selreto.driver.model.CallHistoryResponse;
import com.selreto.driver.model.ChatResponse;
import com.selreto.driver.model.CommonModel;
import com.selreto.driver.model.DriverInfoModel.DriverInfoModel;
import com.selreto.driver.model.DriverStatus.DriverStatusRequest;
import com.selreto.driver.model.DriverStatus.ResponseDriveStatus;
import com.selreto.driver.model.DriverStatus.ResponseStatusModel;
import com.selreto.driver.model.GetTodayOrder.ResponseGetTodayOrder;
import com.selreto.driver.model.JobTypeModel.JobTypeModel;
import com.selreto.driver.model.LeaveListResponse;
import com.selreto.driver.model.LeaveResponse;
import com.selreto.driver.model.LoginModel.LoginResponseModel;
import com.selreto.driver.model.MyJsonModel;
import com.selreto.driver.model.OfflineLocationRequest;
import com.selreto.driver.model.OfflineLocationResponse;
import com.selreto.driver.model.OrderConfirm.ResponseConfirmModel;
import com.selreto.driver.model.OtpModel.EmailOtpResponseModel;
import com.selreto.driver.model.OtpModel.OtpResponseModel;
import com.selreto.driver.model.OtpModel.ToggleDutyRequest;
import com.selreto.driver.model.OtpModel.ToggleDutyResponse;
import com.selreto.driver.model.OtpModel.VerifyOtpRequest;
import com.selreto.driver.model.OtpModel.VerifyOtpResponse;
import com.selreto.driver.model.SignUpallModel.SignUpModel;
import com.selreto.driver.model.StatusResponseModel;
import com.selreto.driver.model.TaskAssignmentResponse;
import com.selreto.driver.model.VerifyPasscodeRequestModel;
import com.selreto.driver.model.VerifyPasscodeResponseModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitInterface {

    /**
     * Allmodelparameter is shared by many endpoints; Gson omits null fields by default, so only
     * the fields set for this call are sent.
     */
    @POST("driver/auth/applogin")
    Call<LoginResponseModel> LogIn(@Body Allmodelparameter model);

    /**
     * No body is sent; the token goes into the Authorization header exactly as given, so any
     * scheme prefix must already be part of the string.
     */
    @POST("driver/auth/applogout")
    Call<LoginResponseModel> LogOut(@Header("Authorization") String authToken);
    /**
     * Unlike the Allmodelparameter calls, this one uses a dedicated request type together with the
     * Authorization token.
     */
    @POST("driver/app/toggle-duty")
    Call<ToggleDutyResponse> toggleDuty(
            @Header("Authorization") String authToken,
            @Body ToggleDutyRequest request
    );

    @POST("driver/auth/verifyOtp")
    Call<VerifyOtpResponse> verifyOtp(@Body VerifyOtpRequest verifyOtpRequestModel);
    /**
     * Resending reuses the shared Allmodelparameter body, while verification has its own request
     * type.
     */
    @POST("driver/auth/resendOtp")
    Call<OtpResponseModel> resendOtp(@Body Allmodelparameter model);

    /**
     * Each named RequestBody part becomes a multipart form field with that name. The Document part
     * has no name in its annotation because a MultipartBody.Part carries its own field name and
     * filename.
     */
    @POST("appdriver/signupDriverNew")
    @Multipart
    Call<SignUpModel> SignUp(

            @Part("type") RequestBody type,
            @Part ("firstName")  RequestBody firstName,
            @Part ("lastName") RequestBody lastName,
            @Part("countryCode") RequestBody countryCode,
            @Part("phoneNumber" ) RequestBody phoneNumber,
            @Part("email" ) RequestBody email,
            @Part("password" ) RequestBody password,
            @Part("address" ) RequestBody address,
            @Part("organizationNo" ) RequestBody organizationNo,
            @Part("JobType" ) RequestBody JobType,
            @Part("driverId") RequestBody driverId,
            @Part("vehicleType") RequestBody vehicleType,
            @Part("vehicleColor") RequestBody vehicleColor,
            @Part("vehicleRegNumber") RequestBody vehicleRegNumber,
            @Part("licenseNumber") RequestBody licenseNumber,
            @Part("description") RequestBody description,
            @Part("vehicleDocumentType") RequestBody vehicleDocumentType,
            @Part MultipartBody.Part Document

    );

    /**
     * Same multipart scheme as SignUp: the file part names itself, and driverId and
     * vehicleDocumentType go as plain form fields.
     */
    @POST("appdriver/uploadvehicledocument")
    @Multipart
    Call<CommonModel> UploadDocs(
            @Part MultipartBody.Part file,
            @Part("driverId" ) RequestBody driverId,
            @Part("vehicleDocumentType" ) RequestBody vehicleDocumentType
    );

    @POST("appdriver/driverscurrentlocation")
    Call<CommonModel> UpdateLocation(@Body Allmodelparameter model);

    @POST("appdriver/isdriveravailable")
    Call<ResponseStatusModel> ChangeStatus(@Body Allmodelparameter model);

    @POST("appdriver/driveravailabilitystatus")
    Call<ResponseDriveStatus> DriverStatus(@Body Allmodelparameter model);

    @POST("appdriver/appdriverallorders")
    Call<ResponseGetTodayOrder> AllOrder(@Body Allmodelparameter model);

    @POST("appdriver/appdriverconfirm")
    Call<ResponseConfirmModel> OrderFound(@Body Allmodelparameter model);

    /**
     * This endpoint expects the token under x-auth-token rather than Authorization.
     */
    @POST("appdriver/updatedriveprofile")
    Call<CommonModel> UpdateProfile(@Header("x-auth-token") String authToken,@Body MyJsonModel model);


    @POST("driver/auth/forget-password")
    Call<EmailOtpResponseModel> ForgetPassword(@Body Allmodelparameter model);

    @POST("driver/auth/reset-password")
    Call<EmailOtpResponseModel> ResetPassword(@Body Allmodelparameter model);


    @POST("appdriver/driversInfo")
    Call<DriverInfoModel> Info(@Body Allmodelparameter model);


    /**
     * No auth header is sent; the driver is identified only through whatever the request body
     * carries.
     */
    @POST("driver/app/offline-location")
    Call<OfflineLocationResponse> uploadOfflineLocation(@Body OfflineLocationRequest offlineLocationRequest);

    /**
     * Plain GET with no parameters; the response is parsed into JobTypeModel.
     */
    @GET("appdriver/jobTypes")
    Call<JobTypeModel> getjobtype();

    @POST("driver/app/status")
    Call<StatusResponseModel> getDriverStatus(
            @Header("Authorization") String token,
            @Body DriverStatusRequest request
    );

    @POST("driver/app/verify-passcode")
    Call<VerifyPasscodeResponseModel> verifyPasscode(
            @Body VerifyPasscodeRequestModel body
    );

    /**
     * A RequestBody parameter is sent as is, without the Gson converter, so the caller chooses its
     * content and media type.
     */
    @POST("driver/app/driver-attendence")
    Call<AttendanceResponse> getDriverAttendance(@Body RequestBody body);
    /**
     * Shares its path with getLeaveApplications; POST submits a leave request and GET lists them.
     */
    @POST("driver/app/applications")
    Call<LeaveResponse> submitLeaveRequest(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @GET("driver/app/applications")
    Call<LeaveListResponse> getLeaveApplications(
            @Header("Authorization") String token
    );
    /**
     * page and limit go into the URL, for example page=2 and limit=20 give
     * call-history/get?page=2&limit=20, while the map is sent as a JSON object of string values.
     */
    @POST("driver/app/call-history/get")
    Call<CallHistoryResponse> getCallHistory(
            @Query("page") int page,
            @Query("limit") int limit,
            @Body Map<String, String> body
    );

    /**
     * With Object as the response type, Gson yields generic maps, lists, strings and doubles, so
     * any JSON number comes back as a Double.
     */
    @POST("driver/app/call-history/add")
    Call<Object> addCallHistory(@Body Map<String, Object> body);

    /**
     * Pagination works as in getCallHistory, but this is a GET with the token header and no body.
     */
    @GET("driver/chat/task-assignments")
    Call<TaskAssignmentResponse> getTaskAssignments(
            @Header("Authorization") String authToken,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * driverId travels as a URL-encoded query parameter even though this is a POST with no body.
     */
    @POST("driver/chat/conversations")
    Call<ChatResponse> getConversations(
            @Header("Authorization") String token,
            @Query("driverId") String driverId
    );

}
