/*
 * Holds a polynomial over a Galois field as an int array of coefficients, highest degree first,
 * and derives new polynomials instead of changing this one. The constructor strips leading zeros
 * so the first entry is nonzero unless the whole polynomial is zero, which the degree and zero
 * checks rely on. Coefficients combine by XOR, and products of field elements go through
 * GaloisField.multiply.
 */
package unnamed;

/** Library-internal (ZXing GenericGFPoly): a polynomial over a Galois field, highest degree first. */
public final class FieldPolynomial {
    public final Object field;
    public final Object coefficients;

    public FieldPolynomial(GaloisField field, int[] coefficients) {
        // An empty array has no degree, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Example: {0, 0, 5, 3} becomes {5, 3}, degree 1, while {0, 0} collapses to {0}, the zero
        // polynomial.
        if (length > 1 && coefficients[0] == 0) {
            int first = 1;
            while (first < length && coefficients[first] == 0) {
                first++;
            }
            if (first == length) {
                this.coefficients = new int[]{0};
            } else {
                int[] stripped = new int[length - first];
                System.arraycopy(coefficients, first, stripped, 0, stripped.length);
                this.coefficients = stripped;
            }
        } else {
            // A one-entry array, or one with a nonzero lead, is kept as given rather than copied.
            this.coefficients = coefficients;
        }
    }

    private int[] terms() {
        return (int[]) coefficients;
    }

    public int getDegree() {
        return terms().length - 1;
    }

    public boolean isZero() {
        return terms()[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        // Indexed from the end: for {5, 3}, degree 0 reads 3 and degree 1 reads 5.
        return terms()[terms().length - 1 - degree];
    }

    /** The value at a. */
    public int evaluateAt(int a) {
        int[] terms = terms();
        if (a == 0) {
            return getCoefficient(0);
        }
        // At 1 every power of x is 1, so the value is just the XOR of all coefficients.
        if (a == 1) {
            int result = 0;
            for (int term : terms) {
                result ^= term;
            }
            return result;
        }
        // Horner's rule from the highest term down: for {5, 3} the result is 5 times a, XOR 3.
        int result = terms[0];
        for (int i = 1; i < terms.length; i++) {
            result = ((GaloisField) field).multiply(a, result) ^ terms[i];
        }
        return result;
    }

    /** The sum (equal to the difference) of this and other. */
    public FieldPolynomial addOrSubtract(FieldPolynomial other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = terms();
        int[] larger = other.terms();
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // The longer polynomial's unmatched high terms are copied as they are and the rest are
        // XORed position by position; the constructor then strips any leading zeros, so {1, 2}
        // plus {1, 7} gives {0, 5}, stored as {5}.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new FieldPolynomial((GaloisField) field, sum);
    }

    /** This multiplied by the scalar. */
    public FieldPolynomial scale(int scalar) {
        GaloisField galoisField = (GaloisField) field;
        if (scalar == 0) {
            // Scaling by zero returns the field's shared zero polynomial rather than an array of
            // zeros.
            return galoisField.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] terms = terms();
        int[] product = new int[terms.length];
        for (int i = 0; i < terms.length; i++) {
            product[i] = galoisField.multiply(terms[i], scalar);
        }
        return new FieldPolynomial(galoisField, product);
    }
}
