package geo

/**
 * The place prayer times are worked out for: latitude and longitude in degrees (north and east
 * positive) and the offset in hours from UTC of the clock the times are given in.
 */
class Coordinates(val latitude: Double, val longitude: Double, val timeZone: Double)
