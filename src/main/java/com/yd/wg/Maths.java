/*
 * Integer fixed-point trigonometry, screen geometry and a few stand-alone utilities for the game.
 * sin and cos look up a table with one entry per degree, scaled so that 90 degrees gives 4096.
 * toUnit shifts a product back down by 12 bits, and getCirclePos chains these to place a point on
 * a circle in screen coordinates. The two getDirection overloads sort a vector into numbered
 * direction codes. sqrt, the distance helpers, two sorts and a CRC-32 routine work on their own,
 * and the CRC table is static state built on first use.
 */
package com.yd.wg;

public class Maths
{
	/**
	 * One entry per whole degree from 0 to 90 inclusive (91 entries). sin and cos mirror it into
	 * the other three quadrants, so its length must stay 91.
	 */
	private static final int[] SIN_TABLE = {
		0, 71, 142, 214, 285, 357, 428, 499, 570, 641, /* 0-9 */
		711, 781, 851, 921, 990, 1060, 1128, 1197, 1265, 1333, /* 10-19 */
		1400, 1468, 1534, 1600, 1665, 1730, 1795, 1859, 1922, 1985, /* 20-29 */
		2048, 2109, 2170, 2230, 2290, 2349, 2407, 2464, 2521, 2577, /* 30-39 */
		2632, 2686, 2740, 2793, 2845, 2896, 2946, 2995, 3043, 3091, /* 40-49 */
		3137, 3183, 3227, 3271, 3313, 3355, 3395, 3434, 3473, 3510, /* 50-59 */
		3547, 3582, 3616, 3649, 3681, 3712, 3741, 3770, 3797, 3823, /* 60-69 */
		3849, 3872, 3895, 3917, 3937, 3956, 3974, 3991, 4006, 4020, /* 70-79 */
		4033, 4045, 4056, 4065, 4073, 4080, 4086, 4090, 4093, 4095, /* 80-89 */
		4096, /* 90 */
	};
	//计算角度公式
	public static double[] sinTable = new double[] { 0.174, 0.985 };
	/**
	 * Shaped to be passed as the sinAngle pair of getDirection(double[], ...): index 0 is the
	 * smaller bound and index 1 the larger.
	 */
	public static double[] sinTable1 = new double[] { 0.383, 0.924 };
	/**
	 * Slope thresholds scaled by 1000, compared in getDirection(int, int) against
	 * |delty*1000/deltx|. Slopes below index 0 count as level and slopes above index 1 as steep.
	 */
	private static int[] tanTable = new int[] { 414, 2414 };
	
	public static int sin(int angle)
	{
		// Java's % keeps the sign of the dividend, so -30 stays -30 here and the next step lifts
		// it to 330. The lookup below needs 0..359.
		angle %= 360;
		if (angle < 0)
		{
			angle += 360;
		}
		// Quadrant folding: 120 reads SIN_TABLE[60] = 3547, 210 reads -SIN_TABLE[30] = -2048, and
		// 330 reads -SIN_TABLE[30] = -2048.
		return angle < 90 ? SIN_TABLE[angle] : (angle < 180) ? SIN_TABLE[(180 - angle)] : (angle < 270) ? -SIN_TABLE[(angle - 180)] : -SIN_TABLE[(360 - angle)];
	}
	
	public static int cos(int angle)
	{
		angle %= 360;
		if (angle < 0)
		{
			angle += 360;
		}
		// cos uses the same table: 0 reads SIN_TABLE[90] = 4096, 120 reads -SIN_TABLE[30] = -2048,
		// and 300 reads SIN_TABLE[30] = 2048.
		return angle < 90 ? SIN_TABLE[90 - (angle)] : (angle < 180) ? -SIN_TABLE[(angle - 90)] : (angle < 270) ? -SIN_TABLE[(270 - angle)]
				: SIN_TABLE[(angle - 270)];
	}
	
	public static int toUnit(int x)
	{
		// The arithmetic shift floors toward negative infinity, so -1 stays -1 rather than
		// becoming 0. For negative products the result can be one below plain division.
		return x >> 12;// x/(1<<12)
	}
	
	public static int[] getCirclePos(int centerX, int centerY, int angle, int dis)
	{
		int[] p = new int[2];
		// Screen y grows downward, hence the minus on y. Centre (100,100), angle 90, dis 50: cos 0
		// keeps x at 100, sin gives 4096*50 >> 12 = 50, so y = 50. The products overflow int once
		// dis exceeds about 524287.
		p[0] = centerX + toUnit(cos(angle) * dis);
		p[1] = centerY - toUnit(sin(angle) * dis);
		return p;
	}
	
	public static double sqrt(double x)
	{
		// Newton's iteration k = (k + x/k)/2 starts from 1.5 and stops when two successive
		// estimates differ by less than 0.001, returning the earlier one. For x = 4 the estimates
		// run 2.083, 2.0016, 2.0000006, and 2.0000006 is returned.
		double E = 0.001;
		double k0 = 1.5, k1;
		while (true)
		{
			k1 = (k0 + x / k0) / 2;
			if ((k0 - k1 > 0 ? (k0 - k1) : (k1 - k0)) < E)
			{
				return k0;
			}
			else
			{
				k0 = k1;
			}
		}
	}
	
	/** <p>Description:快速排序 */
	public void quickSort(int a[], int lo0, int hi0)
	{
		int lo = lo0;
		int hi = hi0;
		int mid;
		// Ranges of fewer than two elements return at once. The one-argument overload passes hi0 =
		// -1 for an empty array, which ends here.
		if (hi0 > lo0)
		{
			/* Arbitrarily establishing partition element as the midpoint of
			 * the array.
			 */
			mid = a[(lo0 + hi0) / 2];
			// Partition around the middle element's value: lo and hi scan inward, swap
			// out-of-place pairs and step past them. The loop ends with hi < lo, and each side is
			// then sorted recursively.
			while (lo <= hi)
			{
				/* find the first element that is >=mid from the left partition,
				 * and the first element that is <=mid from the right partition.
				 * Swap them
				 */
				while ((lo < hi0) && (a[lo] < mid))
				{
					++lo;
				}
				while ((hi > lo0) && (a[hi] > mid))
				{
					--hi;
				}
				if (lo <= hi)
				{
					int T = a[lo];
					a[lo] = a[hi];
					a[hi] = T;
					++lo;
					--hi;
				}
			}
			if (lo0 < hi)
			{
				/* If the right index has not reached the left side of array
				 * must now sort the left partition.
				 */
				quickSort(a, lo0, hi);
			}
			if (lo < hi0)
			{
				/* If the left index has not reached the right side of array
				 * must now sort the right partition.
				 */
				quickSort(a, lo, hi0);
			}
		}
		
	}
	
	/**
	 * This is an instance method, unlike the other helpers, so it needs a Maths object. It sorts
	 * the whole array in place.
	 */
	public void quickSort(int arraya[])
	{
		quickSort(arraya, 0, arraya.length - 1);
	}
	
	public static int getSquareDistance(int x1, int y1, int x2, int y2)
	{
		// The squared distance avoids the square root. The int result overflows once a coordinate
		// difference passes about 46340.
		return ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
	
	public static int getDistance(int x1, int y1, int x2, int y2)
	{
		// The result is truncated toward zero: points 3 and 4 apart give 5, while a 1-by-1 offset
		// gives 1 from about 1.414.
		return (int) sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
	
	/**<p>Description:得到对象方向 */
	public static int getDirection(double[] sinAngle, long x, long y, long px, long py)
	{
		int direction = -1;
		// Coincident points have no direction and return -1.
		if (x == px && y == py)
		{
			direction = -1;
		}
		else
		{
			// Positive when the target is higher on screen (smaller y). A target 10 to the right
			// on the same row gives sin 0 and direction 0; a target straight above gives sin 1 and
			// direction 6.
			double sin = (double) (y - py) / (double) sqrt((px - x) * (px - x) + (py - y) * (py - y));
			
			if (px >= x)
			{
				// 方向,正常
				if (sin >= -sinAngle[0] && sin <= sinAngle[0])
				{
					direction = 0;
				}
				else if (sin > sinAngle[0] && sin <= sinAngle[1])
				{
					direction = 7;
				}
				else if (sin > sinAngle[1] && sin <= 1d)
				{
					direction = 6;
				}
				else if (sin >= -sinAngle[1] && sin < -sinAngle[0])
				{
					direction = 1;
				}
				else if (sin >= -1 && sin < -sinAngle[1])
				{
					direction = 2;
				}
			}
			else if (px < x)
			{
				// 方向左右镜反,正常
				if (sin >= -sinAngle[0] && sin <= sinAngle[0])
				{
					direction = 4;
				}
				else if (sin > sinAngle[0] && sin <= sinAngle[1])
				{
					direction = 5;
				}
				else if (sin >= -sinAngle[1] && sin < -sinAngle[0])
				{
					direction = 3;
				}
				else if (sin < -sinAngle[1])
				{
					direction = 2;
				}
				else if (sin > sinAngle[1])
				{
					direction = 6;
				}
			}
		}
		return direction;
	}
	
	/**
	 * <p>Description:
	 * @param deltx 坐标x在差
	 * @param delty 坐标y在差
	 * @return 方向 */
	public static int getDirection(int deltx, int delty)
	{
		// 4 is also the result kept for deltx == 0 with delty <= 0, and for steep slopes with
		// delty < 0.
		int direction = 4;
		if (deltx == 0)
		{
			if (delty > 0){
				direction = 5;
			}else{
				direction = 4;
			}
		}
		else if (deltx > 0)
		{
			if (delty > 0)
			{
				// Slope scaled by 1000 with integer division. deltx 10 and delty 5 give 500, which
				// lies between 414 and 2414, so the code is 11.
				int temp = Math.abs(delty * 1000 / deltx);
				if (temp < tanTable[0])
				{
					direction = 3;
				}
				else if (tanTable[0] <= temp && temp <= tanTable[1])
				{
					direction = 11;
				}
				else
				{
					direction = 5;
				}
			}
			else if (delty == 0)
			{
				direction = 3;
			}
			else
			{
				int temp = Math.abs(delty * 1000 / deltx);
				if (temp < tanTable[0])
				{
					direction = 3;
				}
				else if (tanTable[0] <= temp && temp <= tanTable[1])
				{
					direction = 10;
				}
			}
		}
		else
		{
			if (delty > 0)
			{
				int temp = Math.abs(delty * 1000 / deltx);
				if (temp < tanTable[0])
				{
					direction = 2;
				}
				else if (tanTable[0] <= temp && temp <= tanTable[1])
				{
					direction = 9;
				}
				else
				{
					direction = 5;
				}
			}
			else if (delty == 0)
			{
				direction = 2;
			}
			else
			{
				int temp = Math.abs(delty * 1000 / deltx);
				if (temp < tanTable[0])
				{
					direction = 2;
				}
				else if (tanTable[0] <= temp && temp <= tanTable[1])
				{
					direction = 8;
				}
			}
		}
		return direction;
	}
    
	private static int crcTable[]=null;
	/**
	 * 计算CRC
	 * @param datas 数据数组
	 * @param offset 数据偏移
	 * @param len 数据长度
	 * @return CRC值
	 */
	public static int updateCRC(byte datas[], int offset, int len)
	{
		// Each call starts from all ones and inverts at the end. The result is the complete CRC of
		// this slice, not a continuation of an earlier call.
		int crc = 0xffffffff;
		// Built on the first call and kept in the static field for later calls.
		if (crcTable == null)
		{
			crcTable = new int[256];
			int c = 0;
			for (int n = 0; n < 256; n++)
			{
				c = n;
				for (int k = 0; k < 8; k++)
				{
					if ((c & 1) == 1)
					{
						// Reflected bitwise CRC-32 step. Each table entry is n run through eight
						// such steps.
						c = 0xedb88320 ^ (c >>> 1);
					}
					else
					{
						c = c >>> 1;
					}
				}
				crcTable[n] = c;
			}
		}
		for (int n = 0; n < len; n++)
		{
			// Reads datas[offset] through datas[offset+len-1]. len 0 returns 0, which is all ones
			// inverted.
			crc = crcTable[(datas[n + offset] ^ crc) & 0xff] ^ (crc >>> 8);
		}
		return ~crc;
	}
	
	/**
	 * In-place insertion sort: each element is swapped left past larger ones, so equal values keep
	 * their order.
	 */
	public static void insertionSortSmall(int[] data) {
		for (int i = 1; i < data.length; i++) {
			for (int j = i; (j > 0) && (data[j] < data[j - 1]); j--) {
				int temp = data[j];
				data[j] = data[j-1];
				data[j-1] = temp;
			}
		}
	}

}
