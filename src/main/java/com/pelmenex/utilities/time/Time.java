package com.pelmenex.utilities.time;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * This is a utility class for library users that want to use time in seconds.
 */
public class Time {

	/**
	 * No clock reaches this value, so MAX is later than any real time.
	 */
	public final static long MAX_TIME = Long.MAX_VALUE;
	public final static long MIN_TIME = 0;

	public static final Time MIN = new Time(MIN_TIME);
	public static final Time MAX = new Time(MAX_TIME);

	/**
	 * Set when the class is first loaded, so getAppTime counts whole seconds from then.
	 */
	public static final long APP_START_TIME = getSystemTime();

	public static long getAppTime() {
		return getSystemTime() - APP_START_TIME;
	}

	public static long getSystemTime() {
		// Milliseconds are truncated to whole seconds: 1999 ms gives 1.
		return TimeUtils.millis() / 1000l;
	}

	/**
	 * The static checks compare the system clock against the argument.
	 */
	public static boolean isPast(long time) {
		return getSystemTime() > time;
	}

	public static boolean isPresent(long time) {
		return getSystemTime() == time;
	}

	public static boolean isFuture(long time) {
		return getSystemTime() < time;
	}

	/**
	 * True once the system clock has reached time.
	 */
	public static boolean isActive(long time) {
		return isPresent(time) || isPast(time);
	}

	private long time;

	public Time() {
		this(MIN_TIME);
	}

	public Time(Time time) {
		this(time.getTime());
	}

	/**
	 * Throws NumberFormatException unless the text is a decimal long.
	 */
	public Time(String time) {
		this(Long.parseLong(time));
	}

	public Time(long time) {
		this.time = time;
	}

	/**
	 * Sets the timer of an object. We use a UNIX timestamp (the number of seconds since Jan 01 1970). <br>
	 * The system clock is not used unless the time value passed in is {@link Time#getSystemTime()} <br>
	 * The alternative is using an application timer that surves as a base of where the clock is at.
	 * 
	 * @see {@link Time#getSystemTime()} {@link Time#getAppTime()}
	 */
	public void setTime(long time) {
		this.time = time;
	}

	public void setTime(String time) {
		setTime(Long.parseLong(time));
	}

	public void setTime(Time time) {
		setTime(time.getTime());
	}

	public void setTimeToSystemTime() {
		setTime(getSystemTime());
	}

	public long getTime() {
		return time;
	}

	/**
	 * Instance checks compare this object's time against the argument: true when this time is
	 * earlier.
	 */
	public boolean isPastOf(long time) {
		return getTime() < time;
	}

	public boolean isPresentOf(long time) {
		return getTime() == time;
	}

	public boolean isFutureOf(long time) {
		return getTime() > time;
	}

	public boolean isPastOf(Time timer) {
		return isPastOf(timer.getTime());
	}

	public boolean isPresentOf(Time timer) {
		return isPresentOf(timer.getTime());
	}

	public boolean isFutureOf(Time timer) {
		return isFutureOf(timer.getTime());
	}

	public boolean isPastOfSystemTime() {
		return isPastOf(getSystemTime());
	}

	public boolean isPresentOfSystemTime() {
		return isPresentOf(getSystemTime());
	}

	public boolean isFutureOfSystemTime() {
		return isFutureOf(getSystemTime());
	}

	/**
	 * True while this time is at or after the system clock. This is the reverse of the static
	 * isActive.
	 */
	public boolean isActive() {
		return isFutureOfSystemTime() || isPresentOfSystemTime();
	}

}
