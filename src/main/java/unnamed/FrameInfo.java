package unnamed;

/** What a video sink keeps about one queued input frame. */
public final class FrameInfo {
}
