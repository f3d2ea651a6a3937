package ru.mivitro.decoy.expert;

/**
 * One expert play list: its id in DBConnector and its title.
 */
public class ExpertTitle {

    private final Long ID;
    private final String Title;

    public ExpertTitle(Long id, String title) {
        ID = id;
        Title = title;
    }

    public Long getID() {
        return ID;
    }
}
