/*
 * Static lists shared by the whole process; they start empty, are not persisted and are lost when
 * the process ends.
 */
package unnamed;

import com.lorsaren.model.ClickOperatorBean;
import com.lorsaren.model.MoreModel;
import com.lorsaren.model.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the server sent in this process.
 */
public class SessionData {
    public static List<NoticeBean> notices = new ArrayList<>();
    public static List<ClickOperatorBean> operatorList = new ArrayList<>();
    public static List<MoreModel> moreItems = new ArrayList<>();
}
