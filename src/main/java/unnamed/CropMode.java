package unnamed;

/**
 * The interaction mode of a crop highlight. None is the idle default.
 */
public enum CropMode {
	None, Move, Grow
}
