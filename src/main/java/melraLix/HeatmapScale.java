/*
 * Maps a value to a colour by clamping it to the two bounds, taking its share of the way between
 * them and turning that share into a hue.
 */
package melraLix;

import java.awt.Color;
import java.awt.Paint;
import java.io.Serializable;

import org.jfree.chart.renderer.PaintScale;

/** Colours from blue at the lower bound to red at the upper bound **/
public class HeatmapScale implements PaintScale, Serializable {
	private static final long serialVersionUID = 1L;

	private double lowerBound;
	private double upperBound;

	public HeatmapScale(double lowerBound, double upperBound){
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	public double getLowerBound(){
		return this.lowerBound;
	}

	public double getUpperBound(){
		return this.upperBound;
	}

	public Paint getPaint(double value){
		double share = 0;
		if(this.upperBound > this.lowerBound){
			// For example, bounds 0 and 10 with value 5 give share 0.5; a value of 15 is clamped
			// to 10 and gives share 1.
			share = (Math.min(Math.max(value, this.lowerBound), this.upperBound) - this.lowerBound) / (this.upperBound - this.lowerBound);
		}
		// If the bounds are equal or inverted, the share stays 0, so every value gets the
		// lower-bound colour.
		return Color.getHSBColor((float) (0.66 * (1 - share)), 1f, 1f);
	}
}
