package unnamed;

/** Library-internal: a rule of a rule set. */
public class Rule {
}
