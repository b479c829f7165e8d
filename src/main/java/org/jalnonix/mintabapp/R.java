package org.jalnonix.mintabapp;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f040004;
        public static final int ee=0x7f040001;
        public static final int gray=0x7f040003;
        public static final int green=0x7f040000;
        public static final int white=0x7f040002;
    }
    public static final class dimen {
        public static final int font=0x7f050001;
        public static final int font15=0x7f050002;
        public static final int font16=0x7f050003;
        public static final int littlefont=0x7f050004;
        public static final int littlepadding=0x7f050000;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int foot_bar=0x7f020001;
        public static final int foot_bar2=0x7f020002;
        public static final int head_background=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int list_back=0x7f020005;
        public static final int list_back_yellow=0x7f020006;
        public static final int list_left=0x7f020007;
        public static final int logo_big=0x7f020008;
        public static final int mainscreen_arrow=0x7f020009;
        public static final int minitab_logo=0x7f02000a;
        public static final int p3=0x7f02000b;
        public static final int start=0x7f02000c;
        public static final int techmax=0x7f02000d;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f080004;
        public static final int TextView1=0x7f080013;
        public static final int about=0x7f080003;
        public static final int back=0x7f080001;
        public static final int button2=0x7f08000e;
        public static final int button3=0x7f080010;
        public static final int button4=0x7f080011;
        public static final int button5=0x7f080014;
        public static final int button7=0x7f080015;
        public static final int foot_bar=0x7f080009;
        public static final int head_bar=0x7f080008;
        public static final int imageSwitcher1=0x7f080000;
        public static final int imageView1=0x7f080005;
        public static final int itemArrow=0x7f080007;
        public static final int itemTitle=0x7f080006;
        public static final int line=0x7f08000d;
        public static final int logo_title=0x7f080002;
        public static final int minitabMenuList=0x7f08000b;
        public static final int scrollView1=0x7f080012;
        public static final int textView1=0x7f08000c;
        public static final int textView2=0x7f08000f;
        public static final int webview=0x7f08000a;
    }
    public static final class layout {
        public static final int advert_item=0x7f030000;
        public static final int headbar=0x7f030001;
        public static final int list_item=0x7f030002;
        public static final int page_control=0x7f030003;
        public static final int page_detail=0x7f030004;
        public static final int page_main=0x7f030005;
        public static final int page_start=0x7f030006;
        public static final int test=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int head_back=0x7f060008;
        public static final int head_title=0x7f060007;
        public static final int menu_settings=0x7f060002;
        public static final int page_BaseActivity_dailog_button_ok=0x7f060005;
        public static final int page_BaseActivity_dailog_message=0x7f060006;
        public static final int page_BaseActivity_dailog_title=0x7f060004;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int NoTitleBarTheme=0x7f070001;
    }
}
