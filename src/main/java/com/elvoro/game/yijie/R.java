package com.elvoro.game.yijie;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int bg_name = 0x7f020000;
		public static final int bg_number = 0x7f020001;
		public static final int btn_login = 0x7f020002;
		public static final int change_account = 0x7f020003;
		public static final int coin = 0x7f020004;
		public static final int footerlogo = 0x7f020005;
		public static final int ic_launcher = 0x7f020006;
		public static final int login = 0x7f020007;
		public static final int logout = 0x7f020008;
		public static final int main_bg = 0x7f020009;
		public static final int mainlogo = 0x7f02000a;
		public static final int pay = 0x7f02000b;
		public static final int pay100g = 0x7f02000c;
		public static final int portrait = 0x7f02000d;
		public static final int prompt = 0x7f02000e;
		public static final int recharge = 0x7f02000f;
		public static final int recharge100g = 0x7f020010;
		public static final int sfonlie_splash_image_0 = 0x7f020011;
		public static final int sfonlie_splash_image_1 = 0x7f020012;
		public static final int sfonlie_splash_image_2 = 0x7f020013;
	}

	public static final class id {
		public static final int btn_account_login = 0x7f060016;
		public static final int btn_layout = 0x7f060015;
		public static final int cancel = 0x7f060014;
		public static final int confirm = 0x7f060013;
		public static final int main_viewpager = 0x7f06000e;
		public static final int s_itemname = 0x7f060010;
		public static final int s_yijie_extendpay_remain = 0x7f060012;
		public static final int s_yijie_extendpay_waresid = 0x7f060011;
		public static final int sf_account = 0x7f060004;
		public static final int sf_account_pic = 0x7f060005;
		public static final int sf_accountname = 0x7f060006;
		public static final int sf_cancel = 0x7f060003;
		public static final int sf_changeaccount = 0x7f060007;
		public static final int sf_chargebutton = 0x7f060008;
		public static final int sf_chargetype = 0x7f060000;
		public static final int sf_confirm = 0x7f060002;
		public static final int sf_extendpay = 0x7f06000d;
		public static final int sf_itemname = 0x7f060001;
		public static final int sf_pay = 0x7f06000a;
		public static final int sf_pay100 = 0x7f06000b;
		public static final int sf_paytype = 0x7f06000f;
		public static final int sf_recharge = 0x7f060009;
		public static final int sf_recharge100 = 0x7f06000c;
	}

	public static final class layout {
		public static final int chargedialog = 0x7f030000;
		public static final int chargeviewlayout = 0x7f030001;
		public static final int demomain = 0x7f030002;
		public static final int extend_pay_dialog = 0x7f030003;
		public static final int paydialog = 0x7f030004;
		public static final int userloginlayout = 0x7f030005;
	}

	public static final class string {
		public static final int app_name = 0x7f040000;
		public static final int daibi = 0x7f040006;
		public static final int goldenum = 0x7f040007;
		public static final int loginimage_contentdes = 0x7f040001;
		public static final int pay_tip = 0x7f04000a;
		public static final int recharge_info = 0x7f04000d;
		public static final int recharge_tip = 0x7f040009;
		public static final int recharge_title = 0x7f04000b;
		public static final int welcome_info = 0x7f040002;
		public static final int yijie_accountname = 0x7f040008;
		public static final int yijie_cancel = 0x7f040012;
		public static final int yijie_changeaccount = 0x7f040005;
		public static final int yijie_confirm = 0x7f040011;
		public static final int yijie_extend_pay_title = 0x7f040014;
		public static final int yijie_extend_remain = 0x7f040016;
		public static final int yijie_extend_waresid = 0x7f040015;
		public static final int yijie_hint = 0x7f040013;
		public static final int yijie_name = 0x7f040010;
		public static final int yijie_name_info = 0x7f04000f;
		public static final int yijie_pay_info = 0x7f04000e;
		public static final int yijie_pay_title = 0x7f04000c;
		public static final int yijie_recharge = 0x7f040003;
		public static final int yijiepay = 0x7f040004;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f050000;
		public static final int AppTheme = 0x7f050001;
	}
}
