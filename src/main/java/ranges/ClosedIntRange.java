package ranges;

public final class ClosedIntRange extends SteppedRange {
    public ClosedIntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
