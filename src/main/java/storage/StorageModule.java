package storage;

/**
 * Module instance the component keeps for the AppString binding.
 */
public final class StorageModule {
}
