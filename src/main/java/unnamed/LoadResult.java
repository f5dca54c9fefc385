package unnamed;

/**
 * What a {@link RequestHandler} loads.
 */
public class LoadResult {
}
