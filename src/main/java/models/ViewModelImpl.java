package models;

/**
 * The view model that the adapter's factory makes.
 */
public class ViewModelImpl extends androidx.lifecycle.ViewModel {
}
