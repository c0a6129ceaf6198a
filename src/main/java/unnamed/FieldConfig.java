/*
 * A plain holder with a getter and a setter for each of its eleven fields. Nothing here checks or
 * links the values, so rules such as minLength not exceeding maxLength are left to the server and
 * to the form that reads them.
 */
package unnamed;

/**
 * One slot of the remitter form (field1..field15) as the server configures it in the "fields"
 * list of its remitter replies: its title, input type, length rule, default text and the parameter
 * name its value is sent under.
 */
public class FieldConfig {
    /**
     * The String fields stay null until they are set, so readers of title, defaultValue or
     * placeholder must allow for null.
     */
    private String key;
    private String title;
    private String type;
    /**
     * The booleans default to false and the ints to 0 when nothing sets them. An absent flag
     * therefore reads as not required, not editable and not visible.
     */
    private boolean required;
    private int minLength;
    private int maxLength;
    private boolean editable;
    private String defaultValue;
    private boolean visible;
    private String parameterName;
    private String placeholder;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
