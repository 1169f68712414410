/*
 * A two-dimensional heatmap bin: a rectangle in X and Y with inclusion flags for each edge, a
 * representative Y value and an item count. accepts tests a single point against it, overlapsWith
 * tests another bin, and compareTo sorts bins by Y range, then X range. The constructors chain
 * down to the nine-argument one, which checks that each range is ordered and that a zero-width
 * range includes both ends.
 */
package melraLix;

import java.io.Serializable;

import org.jfree.util.PublicCloneable;

public class SimpleHeatmapBin
implements Comparable, Cloneable, PublicCloneable, 
Serializable {
	private static final long serialVersionUID = 3480862537505941742L;
	
	/**The lower bound of the bin range **/
	private double lowerBoundX;

	/** The upper bound of the bin range **/
	private double upperBoundX;
	
	/**
	 * The Y range of the bin; its bounds and include flags follow the same rules as the X ones.
	 */
	private double lowerBoundY;
	private double upperBoundY;
	
	/**
	 * Representative Y value, either given by the caller or defaulting to the arithmetic middle of
	 * the Y range; equals does not compare it.
	 */
	private double yValue;
	
	/** Include lower bound in range - default true **/
	private boolean includeLowerBoundX;
	
	/** Include upper bound in range - default true **/
	private boolean includeUpperBoundX;
	
	private boolean includeLowerBoundY;
	private boolean includeUpperBoundY;
	
	/** Number of items in the bin **/
	private int itemCount;
	
	/**
	 * All four edges are included.
	 */
	public SimpleHeatmapBin(double lowerBoundX, double upperBoundX,  double lowerBoundY,double upperBoundY){
		this(lowerBoundX, upperBoundX, lowerBoundY, upperBoundY, true, true, true, true);
	}
	/**
	 * yValue defaults to the arithmetic mean of the Y bounds, so Y 1..100 gives 50.5, not the log
	 * midpoint.
	 */
	public SimpleHeatmapBin(double lowerBoundX, double upperBoundX,  double lowerBoundY,double upperBoundY,
							boolean includeLowerBoundX, boolean includeUpperBoundX, boolean includeLowerBoundY, boolean includeUpperBoundY){
		this(lowerBoundX, upperBoundX, lowerBoundY, upperBoundY, includeLowerBoundX, includeUpperBoundX, includeLowerBoundY, includeUpperBoundY, (upperBoundY + lowerBoundY)/2);
	}
	
	
	public SimpleHeatmapBin(double lowerBoundX, double upperBoundX, double lowerBoundY, double upperBoundY,
						     boolean includeLowerBoundX, boolean includeUpperBoundX, boolean includeLowerBoundY, boolean includeUpperBoundY, double yVal){
		// Reversed bounds are refused, and equal bounds are allowed only as a closed point range.
		if (lowerBoundX > upperBoundX) {
			throw new IllegalArgumentException(
				"Invalid bounds X" + lowerBoundX + " " + upperBoundX
			);
		}
		
		if ((lowerBoundX == upperBoundX) && !(includeLowerBoundX && includeUpperBoundX)) {
			throw new IllegalArgumentException(
				"Invalid bounds X" + lowerBoundX + " " + upperBoundX);
		}
		
		if (lowerBoundY > upperBoundY) {
			throw new IllegalArgumentException(
				"Invalid bounds Y" + lowerBoundY +" "  + upperBoundY
			);
		}
		
		if ((lowerBoundY == upperBoundY) && !(includeLowerBoundY && includeUpperBoundY)) {
			throw new IllegalArgumentException(
				"Invalid bounds Y" + lowerBoundY +" "  + upperBoundY
			);
		}
		
		this.lowerBoundX = lowerBoundX;
		this.upperBoundX = upperBoundX;
		
		this.lowerBoundY = lowerBoundY;
		this.upperBoundY = upperBoundY;
		
		this.includeLowerBoundX = includeLowerBoundX;
		this.includeUpperBoundX = includeUpperBoundX;
		
		this.includeLowerBoundY = includeLowerBoundY;
		this.includeUpperBoundY = includeUpperBoundY;
		
		// New bins start empty, and counts are set afterwards through setItemCount.
		this.itemCount = 0;
		this.yValue = yVal;
	}
	
	/**
     * Returns the lower bound of the bin.
     *
     * @return The lower bound.
     *
     * @see #getUpperBoundX()
     */
    public double getLowerBoundX() {
        return this.lowerBoundX;
    }

    /**
     * Returns the upper bound of the bin.
     *
     * @return The upper bound.
     *
     * @see #getLowerBoundX()
     */
    public double getUpperBoundX() {
        return this.upperBoundX;
    }
    
    /**
     * Returns the lower bound of the bin.
     *
     * @return The lower bound.
     *
     * @see #getUpperBoundY()
     */
    public double getLowerBoundY() {
        return this.lowerBoundY;
    }

    /**
     * Returns the upper bound of the bin.
     *
     * @return The upper bound.
     *
     * @see #getLowerBoundY()
     */
    public double getUpperBoundY() {
        return this.upperBoundY;
    }
    
    public double getY(){
    	return this.yValue;
    }
        
	/**
	 * @return the itemCount
	 */
	public int getItemCount() {
		return itemCount;
	}
	/**
	 * @param itemCount the itemCount to set
	 */
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
	
	/**
	 * The range checks come first, then the endpoint checks, which can only reject a value sitting
	 * exactly on an excluded edge. For example, with X [1,2) and Y [0,5], x 2 passes the range
	 * tests but fails the upper-edge check, while x 1.5, y 5 is accepted. NaN in either coordinate
	 * is never accepted.
	 */
	public boolean accepts(double valueX, double valueY) {
        if (Double.isNaN(valueX)) {
            return false;
        }
        if (Double.isNaN(valueY)) {
            return false;
        }
        if (valueX < this.lowerBoundX) {
            return false;
        }
        if (valueX > this.upperBoundX) {
            return false;
        }
        if (valueY < this.lowerBoundY) {
            return false;
        }
        if (valueY > this.upperBoundY) {
            return false;
        }        
        if (valueX == this.lowerBoundX && !this.includeLowerBoundX) {
            return false;
        }
        
        if (valueX == this.upperBoundX 
                && !this.includeUpperBoundX) {
           return false;
        }
        
        if (valueY == this.lowerBoundY && !this.includeLowerBoundY) {
            return false;
        }
        
        if (valueY == this.upperBoundY 
                && !this.includeUpperBoundY) {
           return false;
        }
        
        return true;
    }
	
	 /**
     * Returns <code>true</code> if the bin overlaps with this bin, and
     * <code>false</code> otherwise.  In the case where two bins 'overlap'
     * only at the end points, the method returns <code>false</code>
     * unless both bins include that end point.
     *
     * @param bin  the other bin (<code>null</code> not permitted).
     *
     * @return A boolean.
     */
    public boolean overlapsWith(SimpleHeatmapBin bin) {
        // Ranges that are disjoint in either axis mean the bins do not overlap.
        if (this.upperBoundX < bin.lowerBoundX) {
             return false;
        }
        if (this.lowerBoundX > bin.upperBoundX) {
             return false;
        }
        if (this.upperBoundY < bin.lowerBoundY){
        	 return false;
        }
        if (this.lowerBoundY > bin.upperBoundY){
        	return false;
        }
   
        // Touching edges count as overlap only when both bins include the shared edge, so X [1,2)
        // and X [2,3] do not overlap.
        if (this.upperBoundX == bin.lowerBoundX
            && (!this.includeUpperBoundX || !bin.includeLowerBoundX)) {
           return false;
        }
        if (this.lowerBoundX == bin.upperBoundX
                && (!this.includeLowerBoundX || !bin.includeUpperBoundX)) {
               return false;
        }
        if (this.upperBoundY == bin.lowerBoundY && (!this.includeUpperBoundY || !bin.includeLowerBoundY)) {
           return false;
        }
        if (this.lowerBoundY == bin.upperBoundY && (!this.includeLowerBoundY || !bin.includeUpperBoundY)) {
               return false;
        }
        return true;
    }
    
	/**
	 * Orders by lower Y, upper Y, lower X and upper X in turn; include flags, yValue and count are
	 * ignored, and any object that is not a bin compares as 0.
	 */
	@Override
	public int compareTo(Object obj) {
		if (!(obj instanceof SimpleHeatmapBin)) {
            return 0;
        }
        SimpleHeatmapBin bin = (SimpleHeatmapBin) obj;
        if (this.lowerBoundY < bin.lowerBoundY) {
            return -1;
        }
        else if (this.lowerBoundY > bin.lowerBoundY) {
            return 1;
        }
        
        if (this.upperBoundY < bin.upperBoundY) {
            return -1;
        }
        
        else if (this.upperBoundY > bin.upperBoundY) {
            return 1;
        }
        
        if (this.lowerBoundX < bin.lowerBoundX) {
            return -1;
        }
        else if (this.lowerBoundX > bin.lowerBoundX) {
            return 1;
        }
        
        if (this.upperBoundX < bin.upperBoundX) {
            return -1;
        }
        
        else if (this.upperBoundX > bin.upperBoundX) {
            return 1;
        }
        
        
        return 0;
	}
	/**
	 * Two bins are equal when their bounds, all four include flags and itemCount match; yValue is
	 * not compared.
	 */
	@Override
    public boolean equals(Object obj) {
		if (!(obj instanceof SimpleHeatmapBin)) {
            return false;
        }
        SimpleHeatmapBin that = (SimpleHeatmapBin) obj;
        if (this.lowerBoundX != that.lowerBoundX) {
            return false;
        }
        if (this.upperBoundX != that.upperBoundX) {
            return false;
        }
        if (this.lowerBoundY != that.lowerBoundY) {
            return false;
        }
        if (this.upperBoundY != that.upperBoundY) {
            return false;
        }
        if (this.includeLowerBoundX != that.includeLowerBoundX) {
            return false;
        }
        if (this.includeUpperBoundX != that.includeUpperBoundX) {
            return false;
        }
        if (this.includeLowerBoundY != that.includeLowerBoundY) {
            return false;
        }
        if (this.includeUpperBoundY != that.includeUpperBoundY) {
            return false;
        }
        if (this.itemCount != that.itemCount) {
            return false;
        }
        return true;
    }
	
	/**
	 * Every field is a primitive, so the copy shares no state with the original.
	 */
	public Object clone()
        throws CloneNotSupportedException {

        return super.clone();
    }

}
