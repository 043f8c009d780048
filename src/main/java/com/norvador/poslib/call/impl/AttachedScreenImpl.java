/*
 * Pictures for the customer display. Templates arrive from the back office with their images;
 * the images are stored flattened in ATTACHED_SCREEN so the display can filter them by date, time
 * and weekday.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AttachedScreen;
import com.norvador.poslib.entity.AttachedScreenTemplate;
import com.norvador.poslib.entity.SystemImage;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.AttachedScreenDao;
import com.norvador.poslib.service.greendao.AttachedScreenTemplateDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class AttachedScreenImpl {

    private static volatile AttachedScreenImpl instance;

    public static AttachedScreenImpl getInstance() {
        if (instance == null) {
            synchronized (AttachedScreenImpl.class) {
                if (instance == null) {
                    instance = new AttachedScreenImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Wipes both tables, then saves the templates and writes one ATTACHED_SCREEN row per image; a
     * null list leaves both tables empty. The work runs in the Runnable handed to
     * MatterUtils.doMatter with the template DAO, whose boolean is returned.
     */
    public boolean saveAttachedScreenTemplate(final List<AttachedScreenTemplate> templates) {
        final AttachedScreenTemplateDao templateDao = DaoManager.getInstance().getDaoSession().getAttachedScreenTemplateDao();
        final AttachedScreenDao screenDao = DaoManager.getInstance().getDaoSession().getAttachedScreenDao();
        return MatterUtils.doMatter(templateDao, new Runnable() {
            @Override
            public void run() {
                templateDao.deleteAll();
                screenDao.deleteAll();
                if (templates == null) {
                    return;
                }
                // Templates are stored whole before their images are flattened, so a template with
                // no images is still kept.
                templateDao.insertOrReplaceInTx(templates);
                for (AttachedScreenTemplate template : templates) {
                    // A template without an image list adds no screen rows.
                    if (template.getSystem_images() == null) {
                        continue;
                    }
                    for (SystemImage image : template.getSystem_images()) {
                        AttachedScreen screen = new AttachedScreen();
                        screen.setSystem_image_id(image.getSystem_image_id());
                        // The book code comes from LibConfig.SYSTEM_BOOK, not from the template,
                        // so every row gets the same code.
                        screen.setSystem_book_code(LibConfig.SYSTEM_BOOK);
                        screen.setSystem_image_type(image.getSystem_image_type());
                        screen.setSystem_image_order(image.getSystem_image_order());
                        screen.setSystem_image_url(image.getSystem_image_url());
                        screen.setSystem_image_width(image.getSystem_image_width());
                        screen.setSystem_image_height(image.getSystem_image_height());
                        // Every image of a template copies the same date and time window from the
                        // template; a template with two images gives two rows with identical start
                        // and end dates and times.
                        screen.setSystem_image_start_date(template.getAssist_screen_date_from());
                        screen.setSystem_image_end_date(template.getAssist_screen_date_to());
                        screen.setSystem_image_start_time(template.getAssist_screen_time_from());
                        screen.setSystem_image_end_time(template.getAssist_screen_time_to());
                        screenDao.insertOrReplace(screen);
                    }
                }
            }
        });
    }

    /**
     * Returns every stored row ordered by image order ascending; no date, time or weekday
     * filtering happens here.
     */
    public List<AttachedScreen> getAttachedScreenList() {
        return DaoManager.getInstance().getDaoSession().getAttachedScreenDao().queryBuilder()
                .orderAsc(AttachedScreenDao.Properties.System_image_order).list();
    }
}
