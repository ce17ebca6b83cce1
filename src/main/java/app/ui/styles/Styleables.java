/*
 * Holds fixed integer attribute-ID arrays, one per widget kind, together with several empty
 * arrays. Every non-empty array lists its IDs in ascending order. The same ID may appear in more
 * than one array, such as 16842960 in imageAttrs and textAttrs, or 16843126 in tintAttrs and
 * toolbarAttrs. Only the references are final, so the array elements stay writable and callers
 * must not modify them.
 */
package app.ui.styles;

public abstract class Styleables
{
	/**
	 * The empty arrays have zero length, so any index lookup against them yields nothing.
	 */
	public static final int[] emptyAttrsA = {};
	public static final int[] switchAttrs = {16842931};

	public static final int[] colorAttrs = {16843071};

	public static final int[] dialogAttrs = {
		2130968658,
		2130968665,
		2130968892,
		2130969301,
		2130969960,
		2130970119};

	public static final int[] emptyAttrsE = {};
	public static final int[] seekBarAttrs = {
		16843033,
		2130969926,
		2130970101,
		2130970102};

	public static final int[] checkBoxAttrs = {
		16843074,
		2130970093,
		2130970094,
		2130970095};

	public static final int[] viewAttrs = {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667};

	public static final int[] emptyAttrsI = {};
	public static final int[] emptyAttrsJ = {};
	public static final int[] chipAttrs = {2130968624};

	public static final int[] gradientAttrs = {
		16843016,
		2130968835,
		2130968836,
		2130968837};

	public static final int[] fontAttrs = {
		16843015,
		2130968745,
		2130968755,
		2130968756};

	public static final int[] emptyAttrsN = {};
	public static final int[] emptyAttrsO = {};
	/**
	 * Two consecutive IDs, listed in ascending order like every other array here.
	 */
	public static final int[] pairAttrs = {16843436,
		16843437};

	public static final int[]imageAttrs = {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232};

	public static final int[] emptyAttrsR = {};
	public static final int[] emptyAttrsS = {};
	public static final int[] tintAttrs = {16843126,
		16843465,
		2130969691};

	public static final int[] sizeAttrs = {2130969696, 2130969703};
	public static final int[] emptyAttrsV = {};
	public static final int[] toolbarAttrs = {16842930, 16843126,
		16843131,
		16843362, 2130969761};

	public static final int[] emptyAttrsX = {};
	public static final int[] emptyAttrsY = {};
	public static final int[] appBarAttrs = {16842752, 16842970,
		2130969698, 2130969701, 2130970069};
	public static final int[] buttonAttrs = {
		16842964,
		2130968667,
		2130968668};

	public static final int[] textAttrs = {
		16842960,
		16842994,
		16842995};
}
