package com.rd.pageindicatorview;

public final class R {
	public static final class attr {
		/** Position of all views aligned vertically. 
       Must be one of the following constant values. */
		public static final int piv_orientation = 0x7f0100fd;

		/** Reference to the ViewPager to which this view PageIndicatorView is applied. 
       Must be reference to another resource, in the form "@[+][package:]type/name" or to a theme attribute in the form "?[package:][type/]name" or a string value in the format "reference|color|string". */
		public static final int piv_viewPager = 0x7f0100fe;

		/** Currently selected position or page number. 
       This could be useful if user wants to save and restore the indicator state manually. 
       Must be reference to an integer resource. */
		public static final int piv_select = 0x7f0100ff;

		/** Number of items that indicator will render. 
       Must be reference to an integer resource. */
		public static final int piv_count = 0x7f010100;

		/** True if the amount of indicators could be changed dynamically, 
       otherwise flase. 
       Must be boolean value, either "true" or "false". */
		public static final int piv_dynamicCount = 0x7f010101;

		/** Radius for a single indicator item. 
       Must be reference to a dimension resource. */
		public static final int piv_radius = 0x7f010102;

		/** Padding size between indicator items. 
       Must be reference to a dimension resource. */
		public static final int piv_padding = 0x7f010103;

		/** Stroke width of a single indicator item (works only with Stroke attributes). 
       Must be reference to a dimension resource. */
		public static final int piv_strokeWidth = 0x7f010104;

		/** Scale factor of the current selected item. 
       Must be reference to a float resource. */
		public static final int piv_scaleFactor = 0x7f010105;

		/** Hide or show indicator when only 1 item available. 
       Must be boolean value, either "true" or "false". */
		public static final int piv_autoVisibility = 0x7f010106;

		/** Color of unselected indicator item. 
       Must be reference to a color resource in the form "@[package:]color/name" or a plain color value in the form "#[[AA]RRGGBB]". */
		public static final int piv_unselectedColor = 0x7f010107;

		/** Color of selected indicator item. 
       Must be reference to a color resource in the form "@[package:]color/name" or a plain color value in the form "#[[AA]RRGGBB]". */
		public static final int piv_selectedColor = 0x7f010108;

		/** Enable user interactive touches to indicators to control view pager. 
       Must be boolean value, either "true" or "false". */
		public static final int piv_interactiveAnimation = 0x7f010109;

		/** Duration of animation that will be applied to indicator items. 
       Must be reference to an integer resource. */
		public static final int piv_animationDuration = 0x7f01010a;

		/** Names of available animations can be applied to the indicator items. 
       Must be one of the following constant values. */
		public static final int piv_animationType = 0x7f01010b;

		/** Sets right to left support with indicator. 
       Must be one of the following constant values. */
		public static final int piv_rtl_mode = 0x7f01010c;
	}
	public static final class id {
		/** the view will be auto orientated  delta_x &lt; delta_y => horizontal : vertical */
		public static final int auto = 0x7f0f005f;

		public static final int color = 0x7f0f007a;

		public static final int drop = 0x7f0f007b;

		public static final int fill = 0x7f0f006d;

		public static final int horizontal = 0x7f0f0078;

		public static final int none = 0x7f0f0046;

		public static final int off = 0x7f0f0081;

		public static final int on = 0x7f0f0082;

		public static final int scale = 0x7f0f007c;

		public static final int slide = 0x7f0f007d;

		public static final int swap = 0x7f0f007e;

		public static final int thinWorm = 0x7f0f007f;

		public static final int vertical = 0x7f0f0079;

		public static final int worm = 0x7f0f0080;
	}
	public static final class styleable {
		/**
		Declare common PageIndicatorViewstyles for use everywhere e.g. orientation, padding, radius, etc.


		Must use the following constant values.
		<p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		<tr><td><code>auto</code></td><td>0</td><td>the view will be auto orientated  delta_x &lt; delta_y =&gt; horizontal : vertical</td></tr>
		<tr><td><code>horizontal</code></td><td>1</td><td>View will have horizontal orientation </td></tr>
		<tr><td><code>vertical</code></td><td>2</td><td>View will have vertical orientation </td></tr>
		</table>

		@attr name com.pritanor:piv_orientation
		@attr name com.pritanor:piv_viewPager
		@attr name com.pritanor:piv_select
		@attr name com.pritanor:piv_count
		@attr name com.pritanor:piv_dynamicCount
		@attr name com.pritanor:piv_radius
		@attr name com.pritanor:piv_padding
		@attr name com.pritanor:piv_strokeWidth
		@attr name com.pritanor:piv_scaleFactor
		@attr name com.pritanor:piv_autoVisibility
		@attr name com.pritanor:piv_unselectedColor
		@attr name com.pritanor:piv_selectedColor
		@attr name com.pritanor:piv_interactiveAnimation
		@attr name com.pritanor:piv_animationDuration
		@attr name com.pritanor:piv_animationType
		@attr name com.pritanor:piv_rtl_mode
		*/
		public static final int[] PageIndicatorView = {
			0x7f0100fd, 0x7f0100fe, 0x7f0100ff, 0x7f010100,
			0x7f010101, 0x7f010102, 0x7f010103, 0x7f010104,
			0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108,
			0x7f010109, 0x7f01010a, 0x7f01010b, 0x7f01010c
		};
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_orientation}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 0 (0x00000000)

		  <p>Position of all views aligned vertically. 
		       Must be one of the following constant values.

<p>Must use the following constant values.
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>com.pritanor:auto</code></td><td>0</td><td>the view will be auto orientated  delta_x &lt; delta_y =&gt; horizontal : vertical</td></tr>
<tr><td><code>com.pritanor:horizontal</code></td><td>1</td><td>View will have horizontal orientation </td></tr>
<tr><td><code>com.pritanor:vertical</code></td><td>2</td><td>View will have vertical orientation </td></tr>
</table>

		  @attr name piv_orientation
		*/
		public static final int PageIndicatorView_piv_orientation = 0;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_viewPager}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 1 (0x00000001)

		  <p>Reference to the ViewPager to which this view PageIndicatorView is applied. 
		       Must be reference to another resource, in the form "@[+][package:]type/name" or to a theme attribute in the form "?[package:][type/]name" or a string value in the format "reference|color|string".

		  @attr name piv_viewPager
		*/
		public static final int PageIndicatorView_piv_viewPager = 1;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_select}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 2 (0x00000002)

		  <p>Currently selected position or page number. 
		       This could be useful if user wants to save and restore the indicator state manually. 
		       Must be reference to an integer resource.

		  @attr name piv_select
		*/
		public static final int PageIndicatorView_piv_select = 2;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_count}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 3 (0x00000003)

		  <p>Number of items that indicator will render. 
		       Must be reference to an integer resource.

		  @attr name piv_count
		*/
		public static final int PageIndicatorView_piv_count = 3;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_dynamicCount}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 4 (0x00000004)

		  <p>True if the amount of indicators could be changed dynamically, 
		       otherwise flase. 
		       Must be boolean value, either "true" or "false".

		  @attr name piv_dynamicCount
		*/
		public static final int PageIndicatorView_piv_dynamicCount = 4;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_radius}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 5 (0x00000005)

		  <p>Radius for a single indicator item. 
		       Must be reference to a dimension resource.

		  @attr name piv_radius
		*/
		public static final int PageIndicatorView_piv_radius = 5;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_padding}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 6 (0x00000006)

		  <p>Padding size between indicator items. 
		       Must be reference to a dimension resource.

		  @attr name piv_padding
		*/
		public static final int PageIndicatorView_piv_padding = 6;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_strokeWidth}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 7 (0x00000007)

		  <p>Stroke width of a single indicator item (works only with Stroke attributes). 
		       Must be reference to a dimension resource.

		  @attr name piv_strokeWidth
		*/
		public static final int PageIndicatorView_piv_strokeWidth = 7;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_scaleFactor}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 8 (0x00000008)

		  <p>Scale factor of the current selected item. 
		       Must be reference to a float resource.

		  @attr name piv_scaleFactor
		*/
		public static final int PageIndicatorView_piv_scaleFactor = 8;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_autoVisibility}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 9 (0x00000009)

		  <p>Hide or show indicator when only 1 item available. 
		       Must be boolean value, either "true" or "false".

		  @attr name piv_autoVisibility
		*/
		public static final int PageIndicatorView_piv_autoVisibility = 9;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_unselectedColor}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 10 (0x0000000a)

		  <p>Color of unselected indicator item. 
		       Must be reference to a color resource in the form "@[package:]color/name" or a plain color value in the form "#[[AA]RRGGBB]".

		  @attr name piv_unselectedColor
		*/
		public static final int PageIndicatorView_piv_unselectedColor = 10;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_selectedColor}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 11 (0x0000000b)

		  <p>Color of selected indicator item. 
		       Must be reference to a color resource in the form "@[package:]color/name" or a plain color value in the form "#[[AA]RRGGBB]".

		  @attr name piv_selectedColor
		*/
		public static final int PageIndicatorView_piv_selectedColor = 11;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_interactiveAnimation}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 12 (0x0000000c)

		  <p>Enable user interactive touches to indicators to control view pager. 
		       Must be boolean value, either "true" or "false".

		  @attr name piv_interactiveAnimation
		*/
		public static final int PageIndicatorView_piv_interactiveAnimation = 12;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_animationDuration}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 13 (0x0000000d)

		  <p>Duration of animation that will be applied to indicator items. 
		       Must be reference to an integer resource.

		  @attr name piv_animationDuration
		*/
		public static final int PageIndicatorView_piv_animationDuration = 13;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_animationType}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 14 (0x0000000e)

		  <p>Names of available animations can be applied to the indicator items. 
		       Must be one of the following constant values.

<p>Must use the following constant values.
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>com.pritanor:none</code></td><td>0</td><td>No animation will be applied to the indicator</td></tr>
<tr><td><code>com.pritanor:fill</code></td><td>1</td><td>Fills up the selected indicator color. Illusion - {@link com.rd.animation.type.FillAnimation}</td></tr>
<tr><td><code>com.pritanor:worm</code></td><td>2</td><td>Moves indicators like a worm. Illusion - {@link com.rd.animation.type.WormAnimation}</td></tr>
<tr><td><code>com.pritanor:color</code></td><td>3</td><td>Change the indicator colors. Illusion - {@link com.rd.animation.type.ColorAnimation}</td></tr>
<tr><td><code>com.pritanor:slide</code></td><td>4</td><td>Slide effect. Illusion - {@link com.rd.animation.type.SlideAnimation}</td></tr>
<tr><td><code>com.pritanor:scale</code></td><td>5</td><td>Scale animation. Bounce and stretch effect. Illusion - {@link com.rd.animation.type.ScaleAnimation}</td></tr>
<tr><td><code>com.pritanor:swap</code></td><td>6</td><td>Two indicators come and overwrite effect. Illusion - {@link com.rd.animation.type.SwapAnimation}</td></tr>
<tr><td><code>com.pritanor:thinWorm</code></td><td>7</td><td>Same as {@link WORM}. Instead of radius, ellipse is used. </td></tr>
<tr><td><code>com.pritanor:drop</code></td><td>8</td><td>Same as {@link WORM}. Instead of radius, ellipse is used. </td></tr>
</table>

		  @attr name piv_animationType
		*/
		public static final int PageIndicatorView_piv_animationType = 14;
		/**
		  <p>This symbol is the offset where the {@link com.pritanor.R.attr#piv_rtl_mode}
		  attribute's value can be found in the {@link #PageIndicatorView} array.


		  <p>Must use constant value.
		  <p>Constant value: 15 (0x0000000f)

		  <p>Sets right to left support with indicator. 
		       Must be one of the following constant values.

<p>Must use the following constant values.
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>com.pritanor:off</code></td><td>0</td><td>Right to left support will be disabled. </td></tr>
<tr><td><code>com.pritanor:on</code></td><td>1</td><td>Right to left support will enabled. Letf to right indicator positions will be changed. </td></tr>
<tr><td><code>com.pritanor:auto</code></td><td>2</td><td>Right to left support will enabled automatically when the current view layout direction is RTL. Letf to right indicator positions will be changed. </td></tr>
</table>

		  @attr name piv_rtl_mode
		*/
		public static final int PageIndicatorView_piv_rtl_mode = 15;
	};
}
