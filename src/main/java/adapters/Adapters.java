package adapters;

public class Adapters {

    // An input is its own adapter here; nothing reads the adapted object back.
    public static Object adapt(AdapterInput input) {
        return input;
    }
}
