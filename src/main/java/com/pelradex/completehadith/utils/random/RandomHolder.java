package com.pelradex.completehadith.utils.random;

import java.util.Date;
import java.util.Random;

/**
 * Created once when the class loads and shared by every caller.
 */
public final class RandomHolder {
	/**
	 * Shared random instance seeded with the current time
	 */
	public static Random random = new Random(new Date().getTime());
}
