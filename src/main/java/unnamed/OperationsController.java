package unnamed;

/**
 * Library-internal: androidx.fragment's SpecialEffectsController.
 */
public class OperationsController {
}
