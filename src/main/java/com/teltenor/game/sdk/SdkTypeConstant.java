/*
 * Integer codes identifying SDK types. Each constant is a compile-time int, so its value is copied
 * into any class that uses it, and that class must be recompiled when a value changes. The values
 * are grouped loosely rather than sorted, and SdkRoot.setSdkType accepts such a code but only logs
 * it.
 */
package com.teltenor.game.sdk;

/**
 * Holds only constants; with no constructor declared, the default public one still allows
 * instances, which carry no state.
 */
public class SdkTypeConstant {

	/**
	 * Zero and 1 are the only codes below 1001; every other code lies between 1001 and 1137.
	 */
	public static final int  SdkType_Self               = 0;
	public static final int  SdkType_gcself             = 1;       // 自渠道
	/**
	 * The codes are plain ints, not an enum, so nothing stops a method taking one from receiving
	 * any other integer. 1001 through 1008 run consecutively, after which this first block jumps
	 * to 1017.
	 */
	public static final int  SdkType_UC                 = 1001;    // UC
	public static final int  SdkType_Nd91               = 1002;    //91
	public static final int  SdkType_MM                 = 1003;    // 移动MM
	public static final int  SdkType_MI                 = 1004;    // 小米
	public static final int  SdkType_360                = 1005;    // 360
	public static final int  SdkType_DL                 = 1006;    // 当乐
	public static final int  SdkType_DGC                = 1007;    // 当乐cp
	public static final int  SdkType_LW                 = 1008;    // 拉玩
	/**
	 * 1009 to 1015 are not assigned anywhere in this class.
	 */
	public static final int  SdkType_3K                 = 1017;    // 3k
	/**
	 * 1018 and 1019 are likewise unassigned; 1020, 1021 and 1023 follow, with 1022 declared below.
	 */
	public static final int  SdkType_BaoRuan            = 1020;    // 爆玩
	public static final int  SdkType_CW                 = 1021;    // 创玩
	public static final int  SdkType_Cooguo             = 1023;    // 酷果
	
	
	/**
	 * Declaration order does not follow the values: 1022 and 1016 come after 1023, so a free code
	 * has to be found by checking every value rather than by reading the last line.
	 */
	public static final int  SdkType_NDuo               = 1022;
	public static final int  SdkType_AnZhi              = 1016;    // 安智
	/**
	 * From 1024 up to 1035 the codes are consecutive.
	 */
	public static final int  SdkType_Skymobi    		= 1024; 	// skymobi
	public static final int  SdkType_DJ     			= 1025; 	//代金
	public static final int  SdkType_Yeahyoo    		= 1026; 	// 衣橱cp、夭谣cp
	/**
	 * SdkType_MI2 and SdkType_MM2 are separate codes from SdkType_MI and SdkType_MM, not variants
	 * sharing a value.
	 */
	public static final int  SdkType_MI2				= 1027;		//小米买量
	public static final int  SdkType_MM2				= 1028;		//MM买量
	public static final int  SdkType_GFan       		= 1029; 	// 游戏粉，墨途天成
	public static final int  SdkType_Kugou      		= 1030; 	// 酷狗
	public static final int  SdkType_DJ2	     		= 1031; 	// 代金买量
	public static final int  SdkType_Chw        		= 1032; 	// 畅互玩
	public static final int  SdkType_91zs       		= 1033; 	// 91助手
	public static final int  SdkType_UC2        		= 1034; 	// UC买量
	public static final int  SdkType_dl2        		= 1035;		// 当乐买量

	/**
	 * 1036 to 1042 are consecutive, then 1044 to 1048; the skipped 1043 is assigned further down.
	 */
	public static final int  SdkType_gcqh        		= 1036;		// 锦秋网络
	public static final int  SdkType_gcmi        		= 1037;		// 国晨小米
	public static final int  SdkType_gcwdj				= 1038;     // 国晨豌豆荚
	public static final int  SdkType_gcdl       		= 1039;     // 国晨当乐
	public static final int  SdkType_gcoppo      		= 1040;     // 国晨Oppo
	public static final int  SdkType_gcaz       		= 1041;     // 国晨安智
	public static final int  SdkType_gcuc       		= 1042;     // 国晨UC
	public static final int  SdkType_gcdk       		= 1044;     // 国晨点酷
	public static final int  SdkType_amigo      		= 1045;     // amigo
	public static final int  SdkType_lenovo      		= 1046;     // 联想
	public static final int  SdkType_yaya        		= 1047;     // 鸭鸭
	public static final int  SdkType_3g        			= 1048;     // 狼玩 3g
	/**
	 * 1043 appears here, after 1048, and the sequence resumes at 1049.
	 */
	public static final int  SdkType_Yxd       	 		= 1043;    	// 游戏点
	public static final int  SdkType_yyuc        		= 1049;     // 易游UC
	public static final int  SdkType_360s        		= 1050;     //好异行
	public static final int  SdkType_fhw        		= 1051;     //凤呼网
	public static final int  SdkType_yx        			= 1052;     //衣橱
	public static final int  SdkType_cy        			= 1053;     //超越
	public static final int  SdkType_ppw       			= 1054;		//朋朋玩
	public static final int  SdkType_js        			= 1055;		//极深
	public static final int  SdkType_js2        		= 1056; 	//极深 买量
	public static final int  SdkType_wn        			= 1057;		//弯牛网络
	public static final int  SdkType_rg        			= 1058;		//锐嘉
	public static final int  SdkType_gc91zs       		= 1059;		//国晨91助手
	public static final int  SdkType_lwzd       		= 1060;		//拉玩整单（打孔）
	public static final int  SdkType_kbkw        		= 1061;		//扣扣超玩会

	/**
	 * 1062 to 1064 continue directly from 1061 in the block above.
	 */
	public static final int  SdkType_91dj        		= 1062;		//91代金
	public static final int  SdkType_37wan        		= 1063;		//37wan
	public static final int  SdkType_cooguonew			= 1064;		//cooguo_new

	/**
	 * 1065 and 1066 likewise continue the sequence without a gap.
	 */
	public static final int  SdkType_huawei				= 1065;     //华为SDK
	public static final int  SdkType_gome				= 1066;     //国美SDK

	/**
	 * From 1067 the codes rise by one per line up to 1090 at SdkType_CnMobi.
	 */
	public static final int  SdkType_35i				= 1067;     //海马玩
	public static final int  SdkType_jl        			= 1068;     //聚量
	public static final int  SdkType_zd        			= 1069;     //官网
	public static final int  SdkType_5Gwan				= 1070; 	// 5G玩
	public static final int  SdkType_mz				    = 1071; 	// 娱通魅族
	public static final int  SdkType_sm             	= 1072;     //扫码SDK
	public static final int  SdkType_soyou          	= 1073;     //搜游SDK
	public static final int  SdkType_leyou          	= 1074;     //乐游SDK
	public static final int  SdkType_yunyu          	= 1075;     //云娱hard
	public static final int  SdkType_xy          		= 1076;     //旭洋SDK
	public static final int  SdkType_LWyyw          	= 1077;     //拉玩云游戏SDK
	public static final int  SdkType_vivo          		= 1078;     //vivo应用商店
	public static final int  SdkType_huanliu         	= 1079;     //幻流
	public static final int  SdkType_soha         		= 1080;     //搜狐
	public static final int  SdkType_mp         		= 1081;     //魔盘
	public static final int  SdkType_anfen         		= 1082;     //安粉
	public static final int  SdkType_dysw         		= 1083;     //大耀世纪
	public static final int  SdkType_tencent         	= 1084;     //腾讯
	public static final int  SdkType_kd         		= 1085;     //酷带
	public static final int  SdkType_oppo         		= 1086;     //oppo应用商店
	public static final int  SdkType_anfeng        		= 1087;     //安锋
	public static final int  SdkType_kenuo        		= 1088;     //肯能手机助手
	public static final int  SdkType_tangguo        	= 1089;     //糖果
	public static final int  SdkType_CnMobi        		= 1090;     //CnMobi 广告联盟
	public static final int  SdkType_xunlei        		= 1090;     //迅雷
	/**
	 * From 1091 the codes again rise one per line, up to 1127.
	 */
	public static final int  SdkType_lwbs 				= 1091;		//拉玩包游
	public static final int  SdkType_yayawan 			= 1092;     //鸭鸭玩
	public static final int  SdkType_meizu        		= 1093;     //魅族
	public static final int  SdkType_ggkupai 	   		= 1094;     //咕咕酷拍
	public static final int  SdkType_kupai 	   			= 1095;     //酷派
	public static final int  SdkType_LWgdt        		= 1096;     //拉玩广点通
	/**
	 * SdkType_soyou1 is 1097, with no numeric link to SdkType_soyou at 1073.
	 */
	public static final int  SdkType_soyou1          	= 1097;     //搜游SDK2
	public static final int  SdkType_syyw   	        = 1098;     //射鹰娱乐
	public static final int  SdkType_msd   	        	= 1099;     //魔石岛
	public static final int  SdkType_youku   	       	= 1100;     //优酷
	public static final int  SdkType_ytlenovo   	    = 1101;     //游投--联想版
	public static final int  SdkType_ytsogou   	    	= 1102;     //游投--搜狗版
	public static final int  SdkType_jingyun   	    	= 1103;     //京云
	public static final int  SdkType_hqfy   	    	= 1104;     //华强方元
	public static final int  SdkType_yt07073   	    	= 1105;     //小七
	public static final int  SdkType_ytmmy   	    	= 1106;     //妙魔宇(游投撕坏渠道测试id)
	public static final int  SdkType_xzm   	    		= 1107;     //小煮米(游投撕坏渠道测试id)
	public static final int  SdkType_wanpu   	    	= 1108;     //丸朴SDK
	public static final int  SdkType_qixiazi   	    	= 1109;     //起瞎仔SDK
	public static final int  SdkType_789youku   	    = 1110;     //789优酷SDK
	public static final int  SdkType_49you   	    	= 1111;     //49picas
	public static final int  SdkType_Thailand   	    = 1112;     //泰国CP的统一渠道号
	public static final int  SdkType_wdj   	    		= 1113;     //豌豆荚
	public static final int  SdkType_i9133   	    	= 1114;     //i9133
	public static final int  SdkType_wcsk   	    	= 1115;     //玩创三国
	public static final int  SdkType_tw37wan   	    	= 1116;     //台湾37wan
	public static final int  SdkType_ttw   	    		= 1117;     //天天玩
	public static final int  SdkType_doudou   	    	= 1118;     //豆豆卡
	public static final int  SdkType_baidu   	    	= 1119;     //百度
	public static final int  SdkType_syyj   	    	= 1120;     //射鹰娱ados
	public static final int  SdkType_xmw   	    		= 1121;     //小米玩ados
	public static final int  SdkType_hm   	    		= 1122;     //幻漫SDK
	public static final int  SdkType_qtld   	    	= 1123;     //千桃岚电SDK
	public static final int  SdkType_xingshang		   	= 1124;	    //星尚互联SDK
	public static final int  SdkType_mogu		   		= 1125;	    //蘑菇kids
	public static final int  SdkType_ruiyue	        	= 1126;		//瑞跃SDK
	public static final int  SdkType_yuwan	    		= 1127;     //御玩(kupai)商务渠道
	/**
	 * 1129 is declared before 1128, breaking the otherwise ascending order.
	 */
	public static final int  SdkType_youlong    	    = 1129;     //39youlong
	/**
	 * Java names are case-sensitive, so SdkType_kugou (1128) and SdkType_Kugou (1030) are two
	 * distinct constants with different values.
	 */
	public static final int  SdkType_kugou    			= 1128;     //kugou
	/**
	 * After 1128 and 1129 the codes resume at 1130 and rise without gaps.
	 */
	public static final int  SdkType_dianxin 	    	= 1130;     //mmc 掌游天下
	public static final int  SdkType_hangzhou 	    	= 1131;     //网银在线之杭州尧力
	public static final int  SdkType_m4399 	    		= 1132;     //4399 KK币
	public static final int  SdkType_kf 	    		= 1133;     //魔晨
	public static final int  SdkType_cc 	    		= 1134;     //邦邦猫
	public static final int  SdkType_kaopu 	    		= 1135;     //kaopu
	public static final int  SdkType_aiyingyong 	    		= 1136;     //爱应用
	/**
	 * 1137 is the highest code in the class.
	 */
	public static final int  SdkType_yijie	    		= 1137;     //一戒
	
}
