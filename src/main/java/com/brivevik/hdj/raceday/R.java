package com.brivevik.hdj.raceday;

public final class R {

	public static final class attr {
	}

	public static final class drawable {
		public static final int arrl = 2130837504;
		public static final int arrl_1 = 2130837505;
		public static final int arrr = 2130837506;
		public static final int arrr_1 = 2130837507;
		public static final int b1 = 2130837508;
		public static final int b2 = 2130837509;
		public static final int b3 = 2130837510;
		public static final int b4 = 2130837511;
		public static final int b5 = 2130837512;
		public static final int back_btn = 2130837513;
		public static final int bar_01 = 2130837514;
		public static final int bar_02 = 2130837515;
		public static final int btn_menu0 = 2130837516;
		public static final int btn_menu1 = 2130837517;
		public static final int btn_mute0 = 2130837518;
		public static final int btn_mute1 = 2130837519;
		public static final int btn_no0 = 2130837520;
		public static final int btn_no1 = 2130837521;
		public static final int btn_pause0 = 2130837522;
		public static final int btn_pause1 = 2130837523;
		public static final int btn_play0 = 2130837524;
		public static final int btn_play1 = 2130837525;
		public static final int btn_sound0 = 2130837526;
		public static final int btn_sound1 = 2130837527;
		public static final int btn_yes0 = 2130837528;
		public static final int btn_yes1 = 2130837529;
		public static final int btnsound_no = 2130837530;
		public static final int btnsound_no1 = 2130837531;
		public static final int btnsound_yes = 2130837532;
		public static final int btnsound_yes1 = 2130837533;
		public static final int car1 = 2130837534;
		public static final int car1_fft0 = 2130837535;
		public static final int car1_fft1 = 2130837536;
		public static final int car1_fft10 = 2130837537;
		public static final int car1_fft11 = 2130837538;
		public static final int car1_fft2 = 2130837539;
		public static final int car1_fft3 = 2130837540;
		public static final int car1_fft4 = 2130837541;
		public static final int car1_fft5 = 2130837542;
		public static final int car1_fft6 = 2130837543;
		public static final int car1_fft7 = 2130837544;
		public static final int car1_fft8 = 2130837545;
		public static final int car1_fft9 = 2130837546;
		public static final int car2 = 2130837547;
		public static final int car2_fft0 = 2130837548;
		public static final int car2_fft1 = 2130837549;
		public static final int car2_fft10 = 2130837550;
		public static final int car2_fft11 = 2130837551;
		public static final int car2_fft2 = 2130837552;
		public static final int car2_fft3 = 2130837553;
		public static final int car2_fft4 = 2130837554;
		public static final int car2_fft5 = 2130837555;
		public static final int car2_fft6 = 2130837556;
		public static final int car2_fft7 = 2130837557;
		public static final int car2_fft8 = 2130837558;
		public static final int car2_fft9 = 2130837559;
		public static final int car3 = 2130837560;
		public static final int car3_fft0 = 2130837561;
		public static final int car3_fft1 = 2130837562;
		public static final int car3_fft10 = 2130837563;
		public static final int car3_fft11 = 2130837564;
		public static final int car3_fft2 = 2130837565;
		public static final int car3_fft3 = 2130837566;
		public static final int car3_fft4 = 2130837567;
		public static final int car3_fft5 = 2130837568;
		public static final int car3_fft6 = 2130837569;
		public static final int car3_fft7 = 2130837570;
		public static final int car3_fft8 = 2130837571;
		public static final int car3_fft9 = 2130837572;
		public static final int car4 = 2130837573;
		public static final int car4_fft0 = 2130837574;
		public static final int car4_fft1 = 2130837575;
		public static final int car4_fft10 = 2130837576;
		public static final int car4_fft11 = 2130837577;
		public static final int car4_fft2 = 2130837578;
		public static final int car4_fft3 = 2130837579;
		public static final int car4_fft4 = 2130837580;
		public static final int car4_fft5 = 2130837581;
		public static final int car4_fft6 = 2130837582;
		public static final int car4_fft7 = 2130837583;
		public static final int car4_fft8 = 2130837584;
		public static final int car4_fft9 = 2130837585;
		public static final int car5 = 2130837586;
		public static final int car5_fft0 = 2130837587;
		public static final int car5_fft1 = 2130837588;
		public static final int car5_fft10 = 2130837589;
		public static final int car5_fft11 = 2130837590;
		public static final int car5_fft2 = 2130837591;
		public static final int car5_fft3 = 2130837592;
		public static final int car5_fft4 = 2130837593;
		public static final int car5_fft5 = 2130837594;
		public static final int car5_fft6 = 2130837595;
		public static final int car5_fft7 = 2130837596;
		public static final int car5_fft8 = 2130837597;
		public static final int car5_fft9 = 2130837598;
		public static final int cloud0 = 2130837599;
		public static final int cloud1 = 2130837600;
		public static final int cloud2 = 2130837601;
		public static final int day_bg1 = 2130837602;
		public static final int day_bg2 = 2130837603;
		public static final int day_sky = 2130837604;
		public static final int ff0 = 2130837605;
		public static final int ff03 = 2130837606;
		public static final int ff1 = 2130837607;
		public static final int ff2 = 2130837608;
		public static final int ff3 = 2130837609;
		public static final int fft38 = 2130837610;
		public static final int fft39 = 2130837611;
		public static final int gameover = 2130837612;
		public static final int ic_launcher = 2130837613;
		public static final int intro = 2130837614;
		public static final int l1 = 2130837615;
		public static final int l2 = 2130837616;
		public static final int l3 = 2130837617;
		public static final int light = 2130837618;
		public static final int light1 = 2130837619;
		public static final int loading = 2130837620;
		public static final int menu1 = 2130837621;
		public static final int menu_btn = 2130837622;
		public static final int menu_btn0 = 2130837623;
		public static final int menu_btn1 = 2130837624;
		public static final int menu_colorbtn = 2130837625;
		public static final int menubg = 2130837626;
		public static final int night_bldg = 2130837627;
		public static final int night_cloud = 2130837628;
		public static final int night_sky = 2130837629;
		public static final int panel = 2130837630;
		public static final int panel_btm = 2130837631;
		public static final int pointer = 2130837632;
		public static final int redflag01 = 2130837633;
		public static final int redflag02 = 2130837634;
		public static final int redflag03 = 2130837635;
		public static final int redflag04 = 2130837636;
		public static final int redflag05 = 2130837637;
		public static final int redflag1 = 2130837638;
		public static final int redflag2 = 2130837639;
		public static final int redflag3 = 2130837640;
		public static final int redflag4 = 2130837641;
		public static final int redflag5 = 2130837642;
		public static final int roadsign1 = 2130837643;
		public static final int roadsign2 = 2130837644;
		public static final int roadsign3 = 2130837645;
		public static final int roadsign4 = 2130837646;
		public static final int roadsign5 = 2130837647;
		public static final int s0 = 2130837648;
		public static final int s1 = 2130837649;
		public static final int s2 = 2130837650;
		public static final int s3 = 2130837651;
		public static final int s4 = 2130837652;
		public static final int sound = 2130837653;
		public static final int sp0 = 2130837654;
		public static final int sp1 = 2130837655;
		public static final int sp2 = 2130837656;
		public static final int sp3 = 2130837657;
		public static final int sp4 = 2130837658;
		public static final int sp5 = 2130837659;
		public static final int sp6 = 2130837660;
		public static final int sp7 = 2130837661;
		public static final int sp8 = 2130837662;
		public static final int sp9 = 2130837663;
		public static final int t_0 = 2130837664;
		public static final int t_0dot = 2130837665;
		public static final int t_0slash = 2130837666;
		public static final int t_1 = 2130837667;
		public static final int t_10 = 2130837668;
		public static final int t_2 = 2130837669;
		public static final int t_3 = 2130837670;
		public static final int t_4 = 2130837671;
		public static final int t_5 = 2130837672;
		public static final int t_6 = 2130837673;
		public static final int t_7 = 2130837674;
		public static final int t_8 = 2130837675;
		public static final int t_9 = 2130837676;
		public static final int title = 2130837677;
		public static final int tyre1 = 2130837678;
		public static final int tyre2 = 2130837679;
		public static final int tyre3 = 2130837680;
		public static final int tyre4 = 2130837681;
		public static final int tyre5 = 2130837682;
		public static final int yellowflag1 = 2130837683;
		public static final int yellowflag2 = 2130837684;
		public static final int yellowflag3 = 2130837685;
		public static final int yellowflag4 = 2130837686;
		public static final int yellowflag5 = 2130837687;
	}

	public static final class id {
		public static final int btn_menu = 2131230751;
		public static final int gameselect = 2131230733;
		public static final int gameselect_car = 2131230742;
		public static final int gameselect_car_layout = 2131230741;
		public static final int gameselectbackground = 2131230732;
		public static final int gamestart_btn = 2131230726;
		public static final int gamestart_btn_layout = 2131230725;
		public static final int gamestart_img = 2131230736;
		public static final int gamestart_img_layout = 2131230735;
		public static final int gamestart_img_text = 2131230734;
		public static final int gamestart_text = 2131230724;
		public static final int introview = 2131230743;
		public static final int listView1 = 2131230747;
		public static final int loadingview = 2131230748;
		public static final int menu_btn = 2131230754;
		public static final int menu_menu_layout = 2131230749;
		public static final int menu_pop_layout = 2131230752;
		public static final int menu_settings = 2131230767;
		public static final int menulist_tt = 2131230746;
		public static final int menupop = 2131230753;
		public static final int password_edit = 2131230723;
		public static final int password_view = 2131230722;
		public static final int relativeLayout1 = 2131230727;
		public static final int scar1 = 2131230757;
		public static final int scar2 = 2131230759;
		public static final int scardtext1 = 2131230758;
		public static final int scardtext2 = 2131230760;
		public static final int scorecard_btn = 2131230761;
		public static final int scorecard_title = 2131230756;
		public static final int select1_L = 2131230738;
		public static final int select1_L_layout = 2131230737;
		public static final int select1_R = 2131230740;
		public static final int select1_R_layout = 2131230739;
		public static final int select_L = 2131230729;
		public static final int select_L_layout = 2131230728;
		public static final int select_R = 2131230731;
		public static final int select_R_layout = 2131230730;
		public static final int select_btn = 2131230755;
		public static final int sound_btn = 2131230750;
		public static final int sound_no = 2131230764;
		public static final int sound_yes = 2131230763;
		public static final int soundview = 2131230762;
		public static final int textView1 = 2131230744;
		public static final int textView2 = 2131230745;
		public static final int textView_text = 2131230766;
		public static final int textView_title = 2131230765;
		public static final int username_edit = 2131230721;
		public static final int username_view = 2131230720;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
		public static final int alert_dialog_text_entry = 2130903041;
		public static final int drawgamestart = 2130903042;
		public static final int drawgamestart_img = 2130903043;
		public static final int drawintro = 2130903044;
		public static final int drawitm_score = 2130903045;
		public static final int drawlist = 2130903046;
		public static final int drawloading = 2130903047;
		public static final int drawmenu = 2130903048;
		public static final int drawmenu_btn = 2130903049;
		public static final int drawscorecard = 2130903050;
		public static final int drawsound = 2130903051;
		public static final int drawtext = 2130903052;
		public static final int main = 2130903053;
	}

	public static final class menu {
		public static final int activity_main = 2131165184;
	}

	public static final class raw {
		public static final int bg = 2130968576;
	}

	public static final class string {
		public static final int About = 2131034127;
		public static final int CompanyInfo = 2131034122;
		public static final int Continue = 2131034128;
		public static final int GameStart = 2131034123;
		public static final int Global_Scorecard = 2131034126;
		public static final int Instructions = 2131034124;
		public static final int InstructionsInfo = 2131034117;
		public static final int Main_Menu = 2131034130;
		public static final int New_Game = 2131034129;
		public static final int Top_Score = 2131034125;
		public static final int app_name = 2131034112;
		public static final int dlogin = 2131034131;
		public static final int dwait = 2131034132;
		public static final int gameInfo = 2131034116;
		public static final int gameInfo1 = 2131034118;
		public static final int gameInfo2 = 2131034119;
		public static final int gameInfo3 = 2131034120;
		public static final int gameInfo4 = 2131034121;
		public static final int gamestart_text = 2131034115;
		public static final int hello = 2131034113;
		public static final int menu_settings = 2131034114;
		public static final int scorecard = 2131034133;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131099648;
		public static final int AppTheme = 2131099649;
	}

	public static final class styleable {
		public static final int Gallery_android_galleryItemBackground = 0;
		public static final int[] Gallery = {16842828};
	}
}
