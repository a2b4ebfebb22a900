package extras;

/**
 * The extras handed to a view-model factory with the class to create.
 */
public class ModelExtras {
}
