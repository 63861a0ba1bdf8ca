package mel.smsprof.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bgcell=0x7f020000;
        public static final int btnbg=0x7f020001;
        public static final int favo=0x7f020002;
        public static final int favodel=0x7f020003;
        public static final int favoris=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int list_selector=0x7f020006;
        public static final int nokatbg=0x7f020007;
        public static final int plus=0x7f020008;
        public static final int reload=0x7f020009;
        public static final int sepa=0x7f02000a;
        public static final int shaeer=0x7f02000b;
        public static final int share=0x7f02000c;
        public static final int shareh=0x7f02000d;
        public static final int sms=0x7f02000e;
        public static final int smsaid=0x7f02000f;
        public static final int smsfel=0x7f020010;
        public static final int smsinf=0x7f020011;
        public static final int smsinv=0x7f020012;
        public static final int smspro=0x7f020013;
        public static final int smsreg=0x7f020014;
        public static final int spla=0x7f020015;
        public static final int splash=0x7f020016;
        public static final int stub=0x7f020017;
        public static final int toptitle=0x7f020018;
        public static final int variete=0x7f020019;
        public static final int votem=0x7f02001a;
        public static final int votep=0x7f02001b;
        public static final int votepm=0x7f02001c;
        public static final int wood=0x7f02001d;
    }
    public static final class id {
        public static final int Text1=0x7f050005;
        public static final int Trai1=0x7f050006;
        public static final int aide=0x7f05001e;
        public static final int chscndlayout=0x7f05000d;
        public static final int effect=0x7f050014;
        public static final int favoris=0x7f050002;
        public static final int favorisd=0x7f05000b;
        public static final int favorite=0x7f050011;
        public static final int felicitation=0x7f05001b;
        public static final int image=0x7f050016;
        public static final int imageView1=0x7f050009;
        public static final int imageplus=0x7f050018;
        public static final int information=0x7f05001f;
        public static final int linearLayout1=0x7f050000;
        public static final int list=0x7f050010;
        public static final int mainlayout=0x7f05000e;
        public static final int mainlayout2=0x7f050004;
        public static final int menus=0x7f05000f;
        public static final int menuscrool=0x7f050013;
        public static final int nbrlike=0x7f050019;
        public static final int pic=0x7f050007;
        public static final int prepa=0x7f050008;
        public static final int regret=0x7f05001d;
        public static final int reload=0x7f050012;
        public static final int roght=0x7f05000a;
        public static final int scndlayout=0x7f05000c;
        public static final int share=0x7f050001;
        public static final int smsmainlayout=0x7f050020;
        public static final int splash=0x7f05001a;
        public static final int supportimage=0x7f050015;
        public static final int texte=0x7f050017;
        public static final int votep=0x7f050003;
    }
    public static final class layout {
        public static final int border=0x7f030000;
        public static final int customdialog=0x7f030001;
        public static final int detail=0x7f030002;
        public static final int detailfavoris=0x7f030003;
        public static final int divider=0x7f030004;
        public static final int favoris=0x7f030005;
        public static final int home=0x7f030006;
        public static final int item=0x7f030007;
        public static final int main=0x7f030008;
        public static final int smsprof=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
