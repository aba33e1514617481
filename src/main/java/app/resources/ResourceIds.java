/*
 * Holds numeric Android resource identifiers, grouped by resource kind in nested classes, plus
 * attribute arrays and index values for reading styled attributes. Every field is a public static
 * int or int array that is not final. The values are therefore read at run time rather than being
 * compile-time constants, so they cannot serve as switch case labels, and an assignment anywhere
 * changes what every reader sees. Several StyleableIds arrays repeat values declared in AttrIds,
 * so a changed attribute value has to be updated in both places to stay consistent.
 */
package app.resources;

public final class ResourceIds {
	
	/**
	 * Several of these values reappear inside the StyleableIds arrays: attr13 and attr20 are the
	 * two entries of itemAttrs, and attr14 to attr19 follow the first entry of toolbarAttrs.
	 */
	public static final class AttrIds {
		/**
		 * attr1 also appears as the fourth entry of titleAttrs.
		 */
		public static int attr1 = 2130903083;
		public static int attr2 = 2130903290;
		/**
		 * attr3, attr10 to attr12 and attr21 all appear in sliderAttrs.
		 */
		public static int attr3 = 2130903453;
		public static int attr4 = 2130903455;
		/**
		 * attr4 to attr9 open rangeAttrs, whose last entry has no field in this class.
		 */
		public static int attr5 = 2130903456;
		public static int attr6 = 2130903457;
		public static int attr7 = 2130903458;
		public static int attr8 = 2130903459;
		public static int attr9 = 2130903460;
		public static int attr10 = 2130903462;
		public static int attr11 = 2130903463;
		public static int attr12 = 2130903464;
		public static int attr13 = 2130903544;
		public static int attr14 = 2130903717;
		public static int attr15 = 2130903718;
		public static int attr16 = 2130903719;
		public static int attr17 = 2130903764;
		public static int attr18 = 2130903773;
		public static int attr19 = 2130903774;
		public static int attr20 = 2130904143;
		public static int attr21 = 2130904329;
	}
	
	public static final class ColorIds {
		public static int color1 = 2131034593;
		public static int color2 = 2131034594;
		public static int color3 = 2131034595;
		public static int color4 = 2131034601;
		public static int color5 = 2131034610;
		public static int color6 = 2131034611;
		public static int color7 = 2131034612;
	}
	
	public static final class StringIds {
		public static int string1 = 2131099738;
		public static int string2 = 2131099739;
		public static int string3 = 2131099740;
		public static int string4 = 2131099741;
		public static int string5 = 2131099742;
		public static int string6 = 2131099743;
		public static int string7 = 2131099744;
		public static int string8 = 2131100414;
		public static int string9 = 2131100415;
		public static int string10 = 2131100416;
		public static int string11 = 2131100417;
		public static int string12 = 2131100418;
		public static int string13 = 2131100419;
		public static int string14 = 2131100420;
		public static int string15 = 2131100421;
		public static int string16 = 2131100422;
		public static int string17 = 2131100423;
		public static int string18 = 2131100424;
		public static int string19 = 2131100425;
		public static int string20 = 2131100426;
		public static int string21 = 2131100427;
		public static int string22 = 2131100428;
		public static int string23 = 2131100434;
		public static int string24 = 2131100435;
		public static int string25 = 2131100436;
		public static int string26 = 2131100437;
	}
	
	public static final class DimenIds {
		public static int dimen1 = 2131166265;
		public static int dimen2 = 2131166266;
		public static int dimen3 = 2131166267;
		public static int dimen4 = 2131166268;
		public static int dimen5 = 2131166269;
		public static int dimen6 = 2131166270;
		public static int dimen7 = 2131166271;
		public static int dimen8 = 2131166272;
		public static int dimen9 = 2131166273;
		public static int dimen10 = 2131166274;
		public static int dimen11 = 2131166275;
		public static int dimen12 = 2131166276;
	}
	
	/**
	 * The numeric order of the values does not follow the field numbers: drawable15 to drawable40
	 * hold smaller values than drawable1 to drawable14, so look a field up by name rather than by
	 * position.
	 */
	public static final class DrawableIds {
		public static int drawable1 = 2131232566;
		public static int drawable2 = 2131232684;
		public static int drawable3 = 2131232685;
		public static int drawable4 = 2131232687;
		public static int drawable5 = 2131232883;
		public static int drawable6 = 2131232889;
		public static int drawable7 = 2131232933;
		public static int drawable8 = 2131232934;
		public static int drawable9 = 2131232935;
		public static int drawable10 = 2131232972;
		public static int drawable11 = 2131232973;
		public static int drawable12 = 2131232990;
		public static int drawable13 = 2131233004;
		public static int drawable14 = 2131233028;
		public static int drawable15 = 2131230795;
		public static int drawable16 = 2131230803;
		public static int drawable17 = 2131230805;
		public static int drawable18 = 2131230806;
		public static int drawable19 = 2131230812;
		public static int drawable20 = 2131230813;
		public static int drawable21 = 2131230841;
		public static int drawable22 = 2131230907;
		public static int drawable23 = 2131230909;
		public static int drawable24 = 2131230966;
		public static int drawable25 = 2131231008;
		public static int drawable26 = 2131231228;
		public static int drawable27 = 2131231229;
		public static int drawable28 = 2131231291;
		public static int drawable29 = 2131231403;
		public static int drawable30 = 2131231404;
		public static int drawable31 = 2131231413;
		public static int drawable32 = 2131231415;
		public static int drawable33 = 2131232268;
		public static int drawable34 = 2131232281;
		public static int drawable35 = 2131232284;
		public static int drawable36 = 2131232468;
		public static int drawable37 = 2131232561;
		public static int drawable38 = 2131232562;
		public static int drawable39 = 2131232563;
		public static int drawable40 = 2131232565;
	}
	
	public static final class AnimIds {
		public static int anim1 = 2131296260;
		public static int anim2 = 2131296278;
	}
	
	/**
	 * layout1 to layout15 hold fifteen consecutive values.
	 */
	public static final class LayoutIds {
		public static int layout1 = 2131427950;
		public static int layout2 = 2131427951;
		public static int layout3 = 2131427952;
		public static int layout4 = 2131427953;
		public static int layout5 = 2131427954;
		public static int layout6 = 2131427955;
		public static int layout7 = 2131427956;
		public static int layout8 = 2131427957;
		public static int layout9 = 2131427958;
		public static int layout10 = 2131427959;
		public static int layout11 = 2131427960;
		public static int layout12 = 2131427961;
		public static int layout13 = 2131427962;
		public static int layout14 = 2131427963;
		public static int layout15 = 2131427964;
	}
	
	public static final class MenuIds {
		public static int menu1 = 2131689933;
		public static int menu2 = 2131689934;
		public static int menu3 = 2131690299;
	}
	
	/**
	 * style1 to style10 hold consecutive values, followed by three values outside that run.
	 */
	public static final class StyleIds {
		public static int style1 = 2131755395;
		public static int style2 = 2131755396;
		public static int style3 = 2131755397;
		public static int style4 = 2131755398;
		public static int style5 = 2131755399;
		public static int style6 = 2131755400;
		public static int style7 = 2131755401;
		public static int style8 = 2131755402;
		public static int style9 = 2131755403;
		public static int style10 = 2131755404;
		public static int style11 = 2131755637;
		public static int style12 = 2131755638;
		public static int style13 = 2131755754;
	}
	
	/**
	 * Index values restart at 0 in seven runs, of lengths 10, 12, 2, 5, 2, 7 and 7, which match
	 * the lengths of the seven arrays below one for one. Under Android's styled-attribute
	 * convention each index picks an entry in its array, so adding or removing an array entry
	 * means renumbering the matching run.
	 */
	public static final class StyleableIds {
		public static int styleable1 = 0;
		public static int styleable2 = 1;
		public static int styleable3 = 2;
		public static int styleable4 = 3;
		public static int styleable5 = 4;
		public static int styleable6 = 5;
		public static int styleable7 = 6;
		public static int styleable8 = 7;
		public static int styleable9 = 8;
		public static int styleable10 = 9;
		/**
		 * A new run starts here at 0 and climbs to 11 at styleable22.
		 */
		public static int styleable11 = 0;
		public static int styleable12 = 1;
		public static int styleable13 = 2;
		public static int styleable14 = 3;
		public static int styleable15 = 4;
		public static int styleable16 = 5;
		public static int styleable17 = 6;
		public static int styleable18 = 7;
		public static int styleable19 = 8;
		public static int styleable20 = 9;
		public static int styleable21 = 10;
		public static int styleable22 = 11;
		public static int styleable23 = 0;
		public static int styleable24 = 1;
		public static int styleable25 = 0;
		public static int styleable26 = 1;
		public static int styleable27 = 2;
		public static int styleable28 = 3;
		public static int styleable29 = 4;
		public static int styleable30 = 0;
		public static int styleable31 = 1;
		public static int styleable32 = 0;
		public static int styleable33 = 1;
		public static int styleable34 = 2;
		public static int styleable35 = 3;
		public static int styleable36 = 4;
		public static int styleable37 = 5;
		public static int styleable38 = 6;
		public static int styleable39 = 0;
		public static int styleable40 = 1;
		public static int styleable41 = 2;
		public static int styleable42 = 3;
		public static int styleable43 = 4;
		public static int styleable44 = 5;
		public static int styleable45 = 6;
		/**
		 * Each array lists its IDs in ascending order, the order obtainStyledAttributes expects. A
		 * new ID must therefore go in at its sorted position, and the indices of the matching run
		 * after it must shift.
		 */
		public static int[] titleAttrs = {16843173,16843551,16844359,2130903083,2130903708};
		public static int[] itemAttrs = {2130903544,2130904143};
		public static int[] toolbarAttrs = {16842931,2130903717,2130903718,2130903719,2130903764,2130903773,2130903774};
		public static int[] rangeAttrs = {2130903455,2130903456,2130903457,2130903458,2130903459,2130903460,2130903461};
		public static int[] sliderAttrs = {16844082,16844083,16844095,16844143,16844144,2130903453,2130903462,2130903463,2130903464,2130904329};
		/**
		 * textAttrs holds twelve values, none of them declared in AttrIds.
		 */
		public static int[] textAttrs = {16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
		/**
		 * progressAttrs shares its first value with titleAttrs.
		 */
		public static int[] progressAttrs = {16843173,16844052};
	}
	
}
