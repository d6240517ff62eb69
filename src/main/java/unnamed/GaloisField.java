package unnamed;

/**
 * Library-internal (ZXing GenericGF): a Galois field of the given size, with its exponent and log
 * tables, its zero and one polynomials and the first consecutive root of its generator.
 */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final FieldPolynomial zero;
    public final FieldPolynomial one;
    public final int size;
    public final int primitive;
    public final int firstConsecutiveRoot;

    public GaloisField(int primitive, int size, int firstConsecutiveRoot) {
        this.primitive = primitive;
        this.size = size;
        this.firstConsecutiveRoot = firstConsecutiveRoot;
        expTable = new int[size];
        logTable = new int[size];
        // expTable[i] is 2^i in the field: x doubles, and primitive reduces it once it reaches
        // size. With size 8 and primitive 11, the table is 1,2,4,3,6,7,5,1.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops before size-1, because expTable[size-1] wraps back to 1 and would overwrite
        // logTable[1] = 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new FieldPolynomial(this, new int[]{0});
        one = new FieldPolynomial(this, new int[]{1});
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse of a is alpha^(size-1-log a). With size 8, a=2 gives expTable[6] = 5, and
        // 2*5 reduces to 1.
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs add modulo size-1 because alpha^(size-1) = 1.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
