package general;

public class constants {
	
	/**
	 * Starting values for the min and max searches, so any value between them replaces the start.
	 * Values beyond this range are never picked.
	 */
	public static int SMALL = -99999;
	public static int LARGE = 99999;
	
	/***********************************
	 *****PERCENTILE CALC PARAMS********
	 ***********************************/
	/** Total samples used to estimate percentiles **/
	public static int PercentileSample = 10000;
	
	/***********************************
	 *****XYPlot CALC PARAMS************
	 ***********************************/
	/** Total number of bins per order of magnitude **/
	public static int binPerMagnitude = 3;
	
	/***********************************
	 ****ESTIMATE DIST LIKELIHOOD*******
	 ***********************************/
	public static int ECFsample = 10;
	
	/**
	 * Bins per decade for the histogram log bins.
	 */
	public static int HistogramBinPerMag = 10;

}
