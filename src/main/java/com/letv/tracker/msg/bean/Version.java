package com.letv.tracker.msg.bean;

/**
 * An app's version, set from its version name such as "2.1.3" or "2.1.3.1040": major, minor and
 * patch numbers, then anything after the third dot as the build. It has its required fields once a
 * name is set.
 */
public class Version
{
    private int    major;
    private int    minor;
    private int    patch;
    private String build;
    private String version;

    public String getBuild()
    {
        return build;
    }

    public int getMajor()
    {
        return major;
    }

    public int getMinor()
    {
        return minor;
    }

    public int getPatch()
    {
        return patch;
    }

    public String getVersion()
    {
        return version;
    }

    public boolean hasRequiredFields()
    {
        return version != null;
    }

    /**
     * A part that is missing or not a number counts as 0.
     */
    public void setVersion(String version)
    {
        this.version = version;
        String[] parts = (version == null) ? new String[0] : version.split("[.]", 4);
        major = number(parts, 0);
        minor = number(parts, 1);
        patch = number(parts, 2);
        build = (parts.length > 3) ? parts[3] : null;
    }

    private static int number(String[] parts, int i)
    {
        try
        {
            return Integer.parseInt(parts[i].trim());
        } catch (RuntimeException e)
        {
            return 0;
        }
    }

    @Override
    public String toString()
    {
        return version;
    }
}
