package com.selreto.driver;

public final class R {
  private R() {}

  public static final class anim {
    public static int bounce = 0x7f01000c;

    public static int pulse = 0x7f010031;

    public static int rotate = 0x7f010032;

    private anim() {}
  }

  public static final class array {
    public static int com_google_android_gms_fonts_certs = 0x7f030000;

    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static int preloaded_fonts = 0x7f030003;

    private array() {}
  }

  public static final class color {
    public static int black = 0x7f060021;

    public static int blue_0463ef = 0x7f060022;

    public static int brown = 0x7f060029;

    public static int darkgrey = 0x7f060041;

    public static int gray = 0x7f060072;

    public static int green = 0x7f060073;

    public static int green_16EA9E = 0x7f060074;

    public static int green_on = 0x7f060075;

    public static int green_track = 0x7f060076;

    public static int lgtblue_10A2C9 = 0x7f060079;

    public static int lightgray = 0x7f06007a;

    public static int lightgreen = 0x7f06007b;

    public static int nav_text_color = 0x7f060324;

    public static int purple_200 = 0x7f060331;

    public static int purple_500 = 0x7f060332;

    public static int purple_700 = 0x7f060333;

    public static int red_FF0000 = 0x7f060334;

    public static int red_off = 0x7f060335;

    public static int red_track = 0x7f060336;

    public static int teal_200 = 0x7f060343;

    public static int teal_700 = 0x7f060344;

    public static int white = 0x7f060348;

    public static int yellow_FCBE5A = 0x7f060349;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 0x7f070051;

    public static int activity_vertical_margin = 0x7f070052;

    public static int fab_margin = 0x7f070096;

    public static int nav_header_height = 0x7f070333;

    public static int nav_header_vertical_spacing = 0x7f070334;

    private dimen() {}
  }

  public static final class drawable {
    public static int background_with_corner = 0x7f08007b;

    public static int baseline_add_location_24 = 0x7f08007c;

    public static int baseline_arrow_back_24 = 0x7f08007d;

    public static int baseline_call_24 = 0x7f08007e;

    public static int baseline_cancel_24 = 0x7f08007f;

    public static int baseline_chat_bubble_24 = 0x7f080080;

    public static int baseline_check_circle_24 = 0x7f080081;

    public static int baseline_cloud_upload_24 = 0x7f080082;

    public static int baseline_keyboard_backspace_24 = 0x7f080083;

    public static int baseline_location_city_24 = 0x7f080084;

    public static int baseline_logout_24 = 0x7f080085;

    public static int baseline_new_releases_24 = 0x7f080086;

    public static int baseline_pending_actions_24 = 0x7f080087;

    public static int baseline_person_24 = 0x7f080088;

    public static int baseline_power_settings_new_24 = 0x7f080089;

    public static int baseline_real_estate_agent_24 = 0x7f08008a;

    public static int baseline_subdirectory_arrow_left_24 = 0x7f08008b;

    public static int baseline_work_history_24 = 0x7f08008c;

    public static int bckground_gradient = 0x7f08008d;

    public static int bg_offline = 0x7f08008e;

    public static int bg_offline_red = 0x7f08008f;

    public static int bg_online = 0x7f080090;

    public static int bg_online_green = 0x7f080091;

    public static int bg_receiver = 0x7f080092;

    public static int bg_sender = 0x7f080093;

    public static int bike = 0x7f080094;

    public static int border_outline = 0x7f080095;

    public static int border_round = 0x7f080096;

    public static int border_rounded_white = 0x7f080097;

    public static int button = 0x7f0800a0;

    public static int cancel = 0x7f0800a1;

    public static int card = 0x7f0800a2;

    public static int circle_bg = 0x7f0800a4;

    public static int codeverfication = 0x7f0800a5;

    public static int country_icon = 0x7f0800b9;

    public static int custm_pic = 0x7f0800ba;

    public static int custom_switch = 0x7f0800bb;

    public static int customer_mapicon = 0x7f0800bc;

    public static int delivered_orders = 0x7f0800bd;

    public static int delivery_home = 0x7f0800be;

    public static int description_icon = 0x7f0800bf;

    public static int dialog_bg = 0x7f0800c5;

    public static int document_scanner = 0x7f0800c6;

    public static int driver_logo = 0x7f0800c7;

    public static int driver_mapicon = 0x7f0800c8;

    public static int email_icon = 0x7f0800c9;

    public static int employee_icon = 0x7f0800ca;

    public static int f = 0x7f0800cb;

    public static int forgetpswd = 0x7f0801c7;

    public static int home = 0x7f0801cc;

    public static int house_siding_24 = 0x7f0801cd;

    public static int ic_call_incoming = 0x7f0801dc;

    public static int ic_call_missed = 0x7f0801dd;

    public static int ic_call_outgoing = 0x7f0801de;

    public static int ic_gps_signal = 0x7f0801ea;

    public static int ic_launcher_background = 0x7f0801f2;

    public static int ic_launcher_foreground = 0x7f0801f3;

    public static int ic_menu_camera = 0x7f080223;

    public static int ic_menu_gallery = 0x7f080224;

    public static int ic_menu_slideshow = 0x7f080225;

    public static int ic_power = 0x7f08022f;

    public static int ic_stop = 0x7f08023a;

    public static int img = 0x7f08023b;

    public static int incoming = 0x7f08023c;

    public static int language_icon = 0x7f08023e;

    public static int licence_icon = 0x7f08023f;

    public static int login_icon = 0x7f080240;

    public static int login_screen = 0x7f080241;

    public static int login_screenrough = 0x7f080242;

    public static int logo_car = 0x7f080243;

    public static int logout_icon = 0x7f080244;

    public static int missed = 0x7f08027c;

    public static int online_off_button = 0x7f0802b0;

    public static int online_on_button = 0x7f0802b1;

    public static int org_icon = 0x7f0802b2;

    public static int otp_box_bg = 0x7f0802b3;

    public static int outgoing = 0x7f0802b4;

    public static int password_icon = 0x7f0802b5;

    public static int pending_order = 0x7f0802b6;

    public static int pending_orders = 0x7f0802b7;

    public static int person = 0x7f0802b8;

    public static int phone_icon = 0x7f0802b9;

    public static int profile_pic = 0x7f0802ba;

    public static int profilepic = 0x7f0802bb;

    public static int rectangle = 0x7f0802bc;

    public static int resetpassword = 0x7f0802bd;

    public static int restaurant = 0x7f0802be;

    public static int restaurant_mapicon = 0x7f0802bf;

    public static int side_nav_bar = 0x7f0802c1;

    public static int signup = 0x7f0802c2;

    public static int signup_trasparent_box = 0x7f0802c3;

    public static int splash_gradient = 0x7f0802c5;

    public static int streetview_24 = 0x7f0802c6;

    public static int total_order = 0x7f0802cb;

    public static int update_profile = 0x7f0802cd;

    public static int upload = 0x7f0802ce;

    public static int upload_docs = 0x7f0802cf;

    public static int vehical_color_icon = 0x7f0802d0;

    public static int vehical_no_icon = 0x7f0802d1;

    public static int vehical_type_icon = 0x7f0802d2;

    public static int voice_animation = 0x7f0802d3;

    public static int wave_hand = 0x7f0802d4;

    private drawable() {}
  }

  public static final class font {
    public static int nunito_sans_bold = 0x7f090000;

    private font() {}
  }

  public static final class id {
    public static int app_bar_main = 0x7f0a009c;

    public static int app_subtitle = 0x7f0a009d;

    public static int app_title = 0x7f0a009e;

    public static int bottom_text = 0x7f0a00b0;

    public static int bt_view = 0x7f0a00ba;

    public static int btnApplyLeave = 0x7f0a00bb;

    public static int btnChat = 0x7f0a00bc;

    public static int btnLeaveStatus = 0x7f0a00bd;

    public static int btnOpenCalendar = 0x7f0a00be;

    public static int btnSave = 0x7f0a00bf;

    public static int btnSearch = 0x7f0a00c0;

    public static int btnSend = 0x7f0a00c1;

    public static int btnSetting = 0x7f0a00c2;

    public static int btn_cancel = 0x7f0a00c3;

    public static int btn_close = 0x7f0a00c4;

    public static int btn_confirm = 0x7f0a00c5;

    public static int btn_getdirection = 0x7f0a00c6;

    public static int btn_login = 0x7f0a00c7;

    public static int btn_no = 0x7f0a00c8;

    public static int btn_orderstatusshow = 0x7f0a00c9;

    public static int btn_pickup = 0x7f0a00ca;

    public static int btn_resend = 0x7f0a00cb;

    public static int btn_reset = 0x7f0a00cc;

    public static int btn_send = 0x7f0a00cd;

    public static int btn_submit = 0x7f0a00ce;

    public static int btn_update = 0x7f0a00cf;

    public static int btn_verify = 0x7f0a00d0;

    public static int btn_yes = 0x7f0a00d1;

    public static int card_back = 0x7f0a00dc;

    public static int card_status = 0x7f0a00dd;

    public static int card_toggle = 0x7f0a00de;

    public static int ccp = 0x7f0a00e0;

    public static int chk_rememberme = 0x7f0a00eb;

    public static int cv_choose_image = 0x7f0a0105;

    public static int cv_doctype = 0x7f0a0106;

    public static int cv_dri_licence = 0x7f0a0107;

    public static int cv_driver = 0x7f0a0108;

    public static int cv_driver_licence = 0x7f0a0109;

    public static int cv_electrician = 0x7f0a010a;

    public static int cv_house_owner = 0x7f0a010b;

    public static int cv_plumber = 0x7f0a010c;

    public static int cv_supplier = 0x7f0a010d;

    public static int cv_veh_insurance = 0x7f0a010e;

    public static int cv_veh_permit = 0x7f0a010f;

    public static int cv_veh_rc = 0x7f0a0110;

    public static int cv_vehicle_insurance = 0x7f0a0111;

    public static int cv_vehicle_permit = 0x7f0a0112;

    public static int cv_vehicle_rc = 0x7f0a0113;

    public static int doctype = 0x7f0a012c;

    public static int drawer_layout = 0x7f0a0136;

    public static int etMessage = 0x7f0a014a;

    public static int et_city = 0x7f0a014b;

    public static int et_country = 0x7f0a014c;

    public static int et_email = 0x7f0a014d;

    public static int et_firstName = 0x7f0a014e;

    public static int et_firstname = 0x7f0a014f;

    public static int et_heading = 0x7f0a0150;

    public static int et_hno = 0x7f0a0151;

    public static int et_houseNo = 0x7f0a0152;

    public static int et_lastName = 0x7f0a0153;

    public static int et_lastname = 0x7f0a0154;

    public static int et_licence_no = 0x7f0a0155;

    public static int et_licenseno = 0x7f0a0156;

    public static int et_note = 0x7f0a0157;

    public static int et_orgno = 0x7f0a0158;

    public static int et_phone = 0x7f0a0159;

    public static int et_pin = 0x7f0a015a;

    public static int et_pincode = 0x7f0a015b;

    public static int et_pswd = 0x7f0a015c;

    public static int et_state = 0x7f0a015d;

    public static int et_street = 0x7f0a015e;

    public static int et_vehicalcolor = 0x7f0a015f;

    public static int et_vehicalno = 0x7f0a0160;

    public static int et_vehicaltype = 0x7f0a0161;

    public static int fire_icon = 0x7f0a0173;

    public static int footer_group = 0x7f0a017c;

    public static int img_callbutton = 0x7f0a019d;

    public static int img_language = 0x7f0a01a0;

    public static int img_logout = 0x7f0a01a1;

    public static int img_view = 0x7f0a01a2;

    public static int iv_animation = 0x7f0a01b3;

    public static int iv_back = 0x7f0a01b4;

    public static int iv_call_type = 0x7f0a01b5;

    public static int iv_driver_licence = 0x7f0a01b6;

    public static int iv_image = 0x7f0a01b7;

    public static int iv_logo = 0x7f0a01b8;

    public static int iv_toggle = 0x7f0a01b9;

    public static int iv_user_image = 0x7f0a01ba;

    public static int iv_vehicle_insurance = 0x7f0a01bb;

    public static int iv_vehicle_permit = 0x7f0a01bc;

    public static int iv_vehicle_rc = 0x7f0a01bd;

    public static int ll_address_toolbar = 0x7f0a01ce;

    public static int ll_bottom = 0x7f0a01cf;

    public static int ll_call = 0x7f0a01d0;

    public static int ll_find = 0x7f0a01d1;

    public static int ll_first = 0x7f0a01d2;

    public static int ll_forth = 0x7f0a01d3;

    public static int ll_logout = 0x7f0a01d4;

    public static int ll_order_prepared = 0x7f0a01d5;

    public static int ll_pendingorders = 0x7f0a01d6;

    public static int ll_second = 0x7f0a01d7;

    public static int ll_submit = 0x7f0a01d8;

    public static int ll_third = 0x7f0a01d9;

    public static int ll_totalorders = 0x7f0a01da;

    public static int lottieAnimationView = 0x7f0a01dc;

    public static int lottie_success = 0x7f0a01de;

    public static int lv_bottom = 0x7f0a01e0;

    public static int lv_one = 0x7f0a01e1;

    public static int lv_three = 0x7f0a01e2;

    public static int lv_two = 0x7f0a01e3;

    public static int main = 0x7f0a01e5;

    public static int mainLayout = 0x7f0a01e6;

    public static int mapView = 0x7f0a01e9;

    public static int mobile_navigation = 0x7f0a020c;

    public static int nav_attendence = 0x7f0a022c;

    public static int nav_call_history = 0x7f0a022d;

    public static int nav_footer = 0x7f0a022e;

    public static int nav_footer2 = 0x7f0a022f;

    public static int nav_home = 0x7f0a0230;

    public static int nav_host_fragment_content_main = 0x7f0a0231;

    public static int nav_logout = 0x7f0a0232;

    public static int nav_order_history = 0x7f0a0233;

    public static int nav_pending_orders = 0x7f0a0234;

    public static int nav_profile = 0x7f0a0235;

    public static int nav_task_assignments = 0x7f0a0236;

    public static int nav_view = 0x7f0a0237;

    public static int otp1 = 0x7f0a0264;

    public static int otp2 = 0x7f0a0265;

    public static int otp3 = 0x7f0a0266;

    public static int otp4 = 0x7f0a0267;

    public static int progressBar = 0x7f0a0280;

    public static int progress_bar = 0x7f0a0281;

    public static int radioGroupSim = 0x7f0a0286;

    public static int recyclerAttendance = 0x7f0a028a;

    public static int recyclerView = 0x7f0a028b;

    public static int remove_driver_licence = 0x7f0a028d;

    public static int remove_vehicle_insurance = 0x7f0a028e;

    public static int remove_vehicle_permit = 0x7f0a028f;

    public static int remove_vehicle_rc = 0x7f0a0290;

    public static int rl = 0x7f0a029c;

    public static int rl1 = 0x7f0a029d;

    public static int rvTasks = 0x7f0a02a9;

    public static int rv_allOrders = 0x7f0a02ab;

    public static int spinner_jobfor = 0x7f0a02e3;

    public static int status_text = 0x7f0a02f5;

    public static int swipeRefresh = 0x7f0a0305;

    public static int switch_status = 0x7f0a0306;

    public static int til_city = 0x7f0a032c;

    public static int til_country = 0x7f0a032d;

    public static int til_email = 0x7f0a032e;

    public static int til_firstName = 0x7f0a032f;

    public static int til_firstname = 0x7f0a0330;

    public static int til_hno = 0x7f0a0331;

    public static int til_houseNo = 0x7f0a0332;

    public static int til_lastName = 0x7f0a0333;

    public static int til_lastname = 0x7f0a0334;

    public static int til_licenceNo = 0x7f0a0335;

    public static int til_licenseno = 0x7f0a0336;

    public static int til_note = 0x7f0a0337;

    public static int til_orgno = 0x7f0a0338;

    public static int til_phone = 0x7f0a0339;

    public static int til_phoneNo = 0x7f0a033a;

    public static int til_phoneno = 0x7f0a033b;

    public static int til_pin = 0x7f0a033c;

    public static int til_pincode = 0x7f0a033d;

    public static int til_pswd = 0x7f0a033e;

    public static int til_state = 0x7f0a033f;

    public static int til_street = 0x7f0a0340;

    public static int til_vehicalcolor = 0x7f0a0341;

    public static int til_vehicalno = 0x7f0a0342;

    public static int til_vehicaltype = 0x7f0a0343;

    public static int toolbar = 0x7f0a034a;

    public static int toolbarImage = 0x7f0a034b;

    public static int tvAddress = 0x7f0a0359;

    public static int tvAssignedBy = 0x7f0a035a;

    public static int tvChatCount = 0x7f0a035b;

    public static int tvDescription = 0x7f0a035c;

    public static int tvDueDate = 0x7f0a035d;

    public static int tvNoTasks = 0x7f0a035e;

    public static int tvPriority = 0x7f0a035f;

    public static int tvSubject = 0x7f0a0360;

    public static int tvTaskTitle = 0x7f0a0361;

    public static int tvTitle = 0x7f0a0362;

    public static int tv_Paymentstatus = 0x7f0a0363;

    public static int tv_choose = 0x7f0a0365;

    public static int tv_confirmotp = 0x7f0a0366;

    public static int tv_customeraddress = 0x7f0a0367;

    public static int tv_customername = 0x7f0a0368;

    public static int tv_customerphoneno = 0x7f0a0369;

    public static int tv_distance = 0x7f0a036a;

    public static int tv_droppoint = 0x7f0a036b;

    public static int tv_duration = 0x7f0a036c;

    public static int tv_earning = 0x7f0a036d;

    public static int tv_earningfromorder = 0x7f0a036e;

    public static int tv_email = 0x7f0a036f;

    public static int tv_fname = 0x7f0a0370;

    public static int tv_frgetpassword = 0x7f0a0371;

    public static int tv_full_name = 0x7f0a0372;

    public static int tv_ifoff = 0x7f0a0373;

    public static int tv_ifon = 0x7f0a0374;

    public static int tv_insurance = 0x7f0a0375;

    public static int tv_licence = 0x7f0a0376;

    public static int tv_link = 0x7f0a0377;

    public static int tv_login = 0x7f0a0378;

    public static int tv_mobile = 0x7f0a0379;

    public static int tv_newpassword = 0x7f0a037a;

    public static int tv_noofitems = 0x7f0a037b;

    public static int tv_number = 0x7f0a037c;

    public static int tv_orderid = 0x7f0a037d;

    public static int tv_orderotp = 0x7f0a037e;

    public static int tv_orderpreparedin = 0x7f0a037f;

    public static int tv_orderstatus = 0x7f0a0380;

    public static int tv_password = 0x7f0a0381;

    public static int tv_paymentmode = 0x7f0a0382;

    public static int tv_pending_earnings = 0x7f0a0383;

    public static int tv_pendingorderscount = 0x7f0a0384;

    public static int tv_permit = 0x7f0a0385;

    public static int tv_phoneNo = 0x7f0a0386;

    public static int tv_phone_no = 0x7f0a0387;

    public static int tv_phoneno = 0x7f0a0388;

    public static int tv_pickpoint = 0x7f0a0389;

    public static int tv_profile = 0x7f0a038b;

    public static int tv_rc = 0x7f0a038c;

    public static int tv_resend = 0x7f0a038d;

    public static int tv_restaurantaddress = 0x7f0a038e;

    public static int tv_restaurantname = 0x7f0a038f;

    public static int tv_restaurantphoneno = 0x7f0a0390;

    public static int tv_showdate = 0x7f0a0391;

    public static int tv_showdelivertime = 0x7f0a0392;

    public static int tv_signUp = 0x7f0a0393;

    public static int tv_status = 0x7f0a0394;

    public static int tv_success_msg = 0x7f0a0395;

    public static int tv_time = 0x7f0a0396;

    public static int tv_timetakenbyrestaurant = 0x7f0a0397;

    public static int tv_title = 0x7f0a0398;

    public static int tv_total_earnings = 0x7f0a0399;

    public static int tv_totalamount = 0x7f0a039a;

    public static int tv_totalorderscount = 0x7f0a039b;

    public static int tv_type = 0x7f0a039c;

    public static int tv_upload = 0x7f0a039d;

    public static int tv_username = 0x7f0a039e;

    public static int tv_verificationcode = 0x7f0a039f;

    public static int tvlname = 0x7f0a03a0;

    public static int txtDate = 0x7f0a03a1;

    public static int txtEndDate = 0x7f0a03a2;

    public static int txtHours = 0x7f0a03a3;

    public static int txtMessage = 0x7f0a03a4;

    public static int txtName = 0x7f0a03a5;

    public static int txtStartDate = 0x7f0a03a6;

    public static int txtStatus = 0x7f0a03a7;

    public static int txtTime = 0x7f0a03a8;

    public static int view = 0x7f0a03b0;

    public static int view_status_dot = 0x7f0a03b2;

    private id() {}
  }

  public static final class layout {
    public static int activity_change_password = 0x7f0d001c;

    public static int activity_chat = 0x7f0d001d;

    public static int activity_forget_password = 0x7f0d001e;

    public static int activity_home = 0x7f0d001f;

    public static int activity_login = 0x7f0d0020;

    public static int activity_main = 0x7f0d0021;

    public static int activity_map = 0x7f0d0022;

    public static int activity_mapbox = 0x7f0d0023;

    public static int activity_otp = 0x7f0d0025;

    public static int activity_otp_verification = 0x7f0d0026;

    public static int activity_pass_code = 0x7f0d0027;

    public static int activity_registration = 0x7f0d0028;

    public static int activity_settings = 0x7f0d0029;

    public static int activity_signup = 0x7f0d002a;

    public static int activity_signup_uplaod_docs = 0x7f0d002b;

    public static int activity_signup_vehical = 0x7f0d002c;

    public static int activity_splash = 0x7f0d002d;

    public static int activity_task_assignments = 0x7f0d002e;

    public static int activity_upload_registration_documents = 0x7f0d002f;

    public static int app_bar_main = 0x7f0d0031;

    public static int complete_progress_bar_dialog = 0x7f0d0035;

    public static int content_main = 0x7f0d0036;

    public static int custom_progress_bar_dialog = 0x7f0d0038;

    public static int custom_success_layout = 0x7f0d0039;

    public static int customdialog_layout = 0x7f0d003a;

    public static int employee_callog = 0x7f0d004a;

    public static int fragment_attendence = 0x7f0d0052;

    public static int fragment_logout = 0x7f0d0053;

    public static int fragment_order_history = 0x7f0d0054;

    public static int fragment_pending_orders = 0x7f0d0055;

    public static int fragment_profile = 0x7f0d0056;

    public static int get_allorderhistorylist = 0x7f0d0057;

    public static int get_allpendingorderslist = 0x7f0d0058;

    public static int item_attendance = 0x7f0d0061;

    public static int item_call = 0x7f0d0062;

    public static int item_chat = 0x7f0d0063;

    public static int item_task_assignment = 0x7f0d0064;

    public static int nav_header_main = 0x7f0d00ac;

    public static int toolbar_profile = 0x7f0d00c8;

    private layout() {}
  }

  public static final class menu {
    public static int activity_main_drawer = 0x7f0f0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_round = 0x7f100001;

    private mipmap() {}
  }

  public static final class navigation {
    public static int mobile_navigation = 0x7f110000;

    private navigation() {}
  }

  public static final class raw {
    public static int online_sound = 0x7f13002a;

    public static int success_animation = 0x7f13002b;

    public static int voice_animation = 0x7f13002c;

    private raw() {}
  }

  public static final class string {
    public static int action_settings = 0x7f14001b;

    public static int app_name = 0x7f14001d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f140032;

    public static int common_city = 0x7f140033;

    public static int common_city_required = 0x7f140034;

    public static int common_close = 0x7f140035;

    public static int common_country = 0x7f140036;

    public static int common_country_required = 0x7f140037;

    public static int common_create_an_account = 0x7f140038;

    public static int common_description = 0x7f140039;

    public static int common_email = 0x7f14003a;

    public static int common_email_required = 0x7f14003b;

    public static int common_first_name = 0x7f14003c;

    public static int common_fname_required = 0x7f14003d;

    public static int common_h_no = 0x7f14004d;

    public static int common_hno_required = 0x7f14004e;

    public static int common_last_name = 0x7f14004f;

    public static int common_license_no = 0x7f140050;

    public static int common_license_required = 0x7f140051;

    public static int common_org_no = 0x7f140053;

    public static int common_organization_required = 0x7f140054;

    public static int common_phone_number = 0x7f140055;

    public static int common_phone_required = 0x7f140056;

    public static int common_pin_required = 0x7f140057;

    public static int common_please_fill_the_above = 0x7f140058;

    public static int common_postal_code = 0x7f140059;

    public static int common_pswd = 0x7f14005a;

    public static int common_pswd_required = 0x7f14005b;

    public static int common_sign_up = 0x7f14005c;

    public static int common_state = 0x7f14005f;

    public static int common_state_required = 0x7f140060;

    public static int common_street = 0x7f140061;

    public static int common_street_required = 0x7f140062;

    public static int common_vehical_color = 0x7f140063;

    public static int common_vehical_no = 0x7f140064;

    public static int common_vehical_no_required = 0x7f140065;

    public static int common_vehical_type = 0x7f140066;

    public static int common_vehical_type_required = 0x7f140067;

    public static int confirm_otp = 0x7f140068;

    public static int dialog_drop = 0x7f14006b;

    public static int dialog_new_order = 0x7f14006c;

    public static int dialog_pick = 0x7f14006d;

    public static int dialog_time_taken = 0x7f14006e;

    public static int forget_enter_code = 0x7f140086;

    public static int forget_password = 0x7f140087;

    public static int forget_send = 0x7f140088;

    public static int gcm_defaultSenderId = 0x7f140089;

    public static int google_api_key = 0x7f14008a;

    public static int google_app_id = 0x7f14008b;

    public static int google_crash_reporting_api_key = 0x7f14008c;

    public static int google_storage_bucket = 0x7f14008d;

    public static int hello = 0x7f14008e;

    public static int home_choose_lang = 0x7f140090;

    public static int home_deliver_partner = 0x7f140091;

    public static int home_deliveries_completed = 0x7f140092;

    public static int home_earnings = 0x7f140093;

    public static int home_explore_more = 0x7f140094;

    public static int home_hi = 0x7f140095;

    public static int home_mnge_profile = 0x7f140096;

    public static int home_not_aval = 0x7f140097;

    public static int home_open_delivery = 0x7f140098;

    public static int home_orders_ready = 0x7f140099;

    public static int home_status = 0x7f14009a;

    public static int home_view_details = 0x7f14009b;

    public static int login_forget = 0x7f1400a0;

    public static int login_log = 0x7f1400a1;

    public static int login_mandatory = 0x7f1400a2;

    public static int login_password = 0x7f1400a3;

    public static int login_rember = 0x7f1400a4;

    public static int login_to_continue = 0x7f1400a5;

    public static int login_username = 0x7f1400a6;

    public static int login_welcome = 0x7f1400a7;

    public static int logout = 0x7f1400a8;

    public static int logout_are_you = 0x7f1400a9;

    public static int logout_no = 0x7f1400aa;

    public static int logout_want_to = 0x7f1400ab;

    public static int logout_yes = 0x7f1400ac;

    public static int mapbox_access_token = 0x7f1400bd;

    public static int menu_attendance = 0x7f1401be;

    public static int menu_call_history = 0x7f1400f7;

    public static int menu_gallery = 0x7f1400f8;

    public static int menu_home = 0x7f1400f9;

    public static int menu_logout = 0x7f1400fa;

    public static int menu_order_history = 0x7f1400fb;

    public static int menu_pending_orders = 0x7f1400fc;

    public static int menu_profile = 0x7f1400fd;

    public static int menu_slideshow = 0x7f1400fe;

    public static int menu_task_assignments = 0x7f1401bf;

    public static int msg_token_fmt = 0x7f140102;

    public static int nav_header_desc = 0x7f140144;

    public static int nav_header_subtitle = 0x7f140145;

    public static int nav_header_title = 0x7f140146;

    public static int navigation_drawer_close = 0x7f140147;

    public static int navigation_drawer_open = 0x7f140148;

    public static int new_password = 0x7f14014d;

    public static int order_address = 0x7f140150;

    public static int order_amt = 0x7f140151;

    public static int order_arriving_time = 0x7f140152;

    public static int order_call = 0x7f140153;

    public static int order_confirmed = 0x7f140154;

    public static int order_custmer = 0x7f140155;

    public static int order_deliver = 0x7f140156;

    public static int order_delivered = 0x7f140157;

    public static int order_delivery_completed = 0x7f140158;

    public static int order_delivery_progress = 0x7f140159;

    public static int order_direction = 0x7f14015a;

    public static int order_earning = 0x7f14015b;

    public static int order_id = 0x7f14015c;

    public static int order_inprocess = 0x7f14015d;

    public static int order_name = 0x7f14015e;

    public static int order_no_items = 0x7f14015f;

    public static int order_not = 0x7f140160;

    public static int order_otp = 0x7f140161;

    public static int order_payment = 0x7f140162;

    public static int order_payment_mode = 0x7f140163;

    public static int order_payment_status = 0x7f140164;

    public static int order_phone = 0x7f140165;

    public static int order_picked = 0x7f140166;

    public static int order_placed = 0x7f140167;

    public static int order_prepared = 0x7f140168;

    public static int order_profile_updated = 0x7f140169;

    public static int order_ready = 0x7f14016a;

    public static int order_ready_deliver = 0x7f14016b;

    public static int order_restaurant = 0x7f14016c;

    public static int order_status = 0x7f14016d;

    public static int order_summary = 0x7f14016e;

    public static int order_total_distance = 0x7f14016f;

    public static int otp_code = 0x7f140170;

    public static int otp_resend = 0x7f140171;

    public static int otp_verification = 0x7f140172;

    public static int otp_verification_code = 0x7f140173;

    public static int otp_verify = 0x7f140174;

    public static int pending_earnings = 0x7f14017a;

    public static int phone_no = 0x7f14017b;

    public static int profile_city = 0x7f14017c;

    public static int profile_country = 0x7f14017d;

    public static int profile_email = 0x7f14017e;

    public static int profile_fname = 0x7f14017f;

    public static int profile_hno = 0x7f140180;

    public static int profile_lname = 0x7f140181;

    public static int profile_lno = 0x7f140182;

    public static int profile_phone = 0x7f140183;

    public static int profile_pin = 0x7f140184;

    public static int profile_state = 0x7f140185;

    public static int profile_street = 0x7f140186;

    public static int profile_update = 0x7f140187;

    public static int project_id = 0x7f140188;

    public static int register_driver = 0x7f14018a;

    public static int reset = 0x7f14018e;

    public static int rest_password = 0x7f14018f;

    public static int rest_set_new = 0x7f140190;

    public static int signup_add_detail_vehicle = 0x7f140199;

    public static int signup_already_account = 0x7f14019a;

    public static int signup_apply_cancel = 0x7f14019b;

    public static int signup_apply_for = 0x7f14019c;

    public static int signup_apply_submit = 0x7f14019d;

    public static int signup_choose_from_galry = 0x7f14019e;

    public static int signup_driving_licence = 0x7f14019f;

    public static int signup_error = 0x7f1401a0;

    public static int signup_fill_fields = 0x7f1401a1;

    public static int signup_image_size_large = 0x7f1401a2;

    public static int signup_login = 0x7f1401a3;

    public static int signup_password_contain_this = 0x7f1401a4;

    public static int signup_sign_up = 0x7f1401a5;

    public static int signup_take_order = 0x7f1401a6;

    public static int signup_upload_doc = 0x7f1401a7;

    public static int signup_upload_driving_licence = 0x7f1401a8;

    public static int signup_upload_successful = 0x7f1401a9;

    public static int signup_upload_to_complete = 0x7f1401aa;

    public static int signup_upload_vehicle_insurance = 0x7f1401ab;

    public static int signup_upload_vehicle_permit = 0x7f1401ac;

    public static int signup_upload_vehicle_rc = 0x7f1401ad;

    public static int signup_vehical_info = 0x7f1401ae;

    public static int signup_vehicle_insurance = 0x7f1401af;

    public static int signup_vehicle_permit = 0x7f1401b0;

    public static int signup_vehicle_rc = 0x7f1401b1;

    public static int signup_welcome = 0x7f1401b2;

    public static int submit = 0x7f1401b4;

    public static int title_activity_main = 0x7f1401b5;

    public static int total_earnings = 0x7f1401b6;

    public static int upload = 0x7f1401b8;

    public static int upload_driver = 0x7f1401b9;

    public static int upload_insurance = 0x7f1401ba;

    public static int upload_permit = 0x7f1401bb;

    public static int upload_vehicle = 0x7f1401bc;

    public static int we_offer_different = 0x7f1401bd;

    private string() {}
  }

  public static final class style {
    public static int OtpBoxStyle = 0x7f15013d;

    public static int Theme_TreeDriveDeliveryBoy = 0x7f15027e;

    public static int Theme_TreeDriveDeliveryBoy_AppBarOverlay = 0x7f15027f;

    public static int Theme_TreeDriveDeliveryBoy_NoActionBar = 0x7f150280;

    public static int Theme_TreeDriveDeliveryBoy_PopupOverlay = 0x7f150281;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f170000;

    public static int data_extraction_rules = 0x7f170001;

    public static int file_paths = 0x7f170002;

    public static int global_tracker = 0x7f170004;

    private xml() {}
  }
}
