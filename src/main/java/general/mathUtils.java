/*
 * Helpers that build logarithmically spaced bin edges, count values into bins and find the
 * geometric midpoint of a range. PopulateBins with edges splits them into lower and upper arrays
 * and hands off to the min/max overload.
 */
package general;

public class mathUtils {
	
	/**
	 * Edges run from 10^floor(log10 min) to 10^ceil(log10 max) in steps of 1/numberPerOrderMag
	 * decade. For example, data 0.5..20 at 3 per decade gives minInt -1, maxInt 2 and ten edges:
	 * 0.1, 0.215, 0.464, 1 ... 100.
	 */
	public static Float[] GenerateLogBins(Float[] data, int  numberPerOrderMag){
		
		//CALCULATE MIN AND MAX
		float max = constants.SMALL;
		float min = constants.LARGE;
		for(int i = 0; i < data.length; i++){
			if(max < data[i])
				max = data[i];
			if(min > data[i])
				min = data[i];				
		}
		
		int maxInt = (int) Math.ceil(Math.log10(max));
		int minInt = (int) Math.floor(Math.log10(min));
		int orderMag = maxInt - minInt;
		
		Float[] bins = new Float[numberPerOrderMag*orderMag + 1];
		
		for(int i = 0; i < bins.length; i++) {
			bins[i]= (float) Math.pow(10, (minInt +(1.0/numberPerOrderMag)*i));
		}
		
		return bins;		
	}
	
	public static Float[] PopulateBins(Float[] data, Float[] bins){
		Float[] max = new Float[bins.length-1];
		Float[] min = new Float[bins.length-1];
		for(int i = 0; i < bins.length - 1; i++){
			min[i] = bins[i];
			max[i] =bins[i+1];
		}
		Float[] values = PopulateBins(data, min, max);
		return values;
	}
	
	
	/**
	 * Returns the single value -1 if any value lies below min[0], or -2 if any lies above the last
	 * max. Otherwise it counts per bin, using [min, max) except for the last bin, which also takes
	 * its upper edge; a zero-width bin counts exact matches. For example, min {1,2}, max {2,3} and
	 * data {1,2,3} give {1,2}.
	 */
	public static Float[] PopulateBins(Float[] data, Float[] min, Float[] max){
	
		Float[] values = new Float[min.length];
		Float[] error = new Float[1];	
		
		for(int j = 0 ; j < data.length; j++) {
			if(data[j] < min[0]){
				error[0] =  -1.0f;
				return error;
			}
			if(data[j] > max[values.length -1]){
				error[0] = -2.0f;
				return error;
			}
		}
		
		for(int i = 0; i < values.length; i++){
			values[i]=0.0f;
			for(int j = 0 ; j < data.length; j++) {
				if(((data[j] < max[i] || i == values.length-1) && data[j] >= min[i]) ||
				   (min[i].equals(max[i]) && data[j].equals(min[i]))){
					values[i] += 1.0f;					
				} 
			}				
		}			
		return values;
	}
	
	/**
	 * Geometric mean: a missing or non-positive lower bound becomes max/3, and a missing upper
	 * bound becomes min*3, so min 1 and max 100 give 10.
	 */
	public static Float GetLogMidpoint(Float min, Float max){
		if(min == null)
			min = max/3f;
		if(max == null)
			max = min*3f;
		if(min <=0)
			min = max/3f;
		
		Float midpoint = (float) Math.pow(10,(Math.log10(min)+Math.log10(max))/2);
			
		return midpoint;
	}

}
