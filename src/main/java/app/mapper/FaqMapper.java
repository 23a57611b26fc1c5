/*
 * Converts an FAQ transfer object into a QuestionInfo, mapping the question to the title and the
 * answer to the text; a null object or one without an id yields null.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.remote.dto.FaqDto;

public class FaqMapper {

    public static QuestionInfo toQuestionInfo(FaqDto faqDto) {
        if (faqDto == null || faqDto.getId() == null) {
            return null;
        }

        QuestionInfo questionInfo = new QuestionInfo();
        questionInfo.setId(faqDto.getId());
        questionInfo.setTitle(faqDto.getQuestion());
        questionInfo.setText(faqDto.getAnswer());
        questionInfo.setSlug(faqDto.getSlug());

        return questionInfo;
    }
}
