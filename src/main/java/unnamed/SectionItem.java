package unnamed;

/** One of the teacher's sections: name is the class name, detail the section name. */
public final class SectionItem {
    public final String name;
    public final String detail;
    public final String classId;
    public final String sectionId;

    public SectionItem(String className, String sectionName, String classId, String sectionId) {
        // Constructor names differ from the fields: className goes to name, sectionName to detail.
        this.name = className;
        this.detail = sectionName;
        this.classId = classId;
        this.sectionId = sectionId;
    }
}
