function [stage, TST, SE] = SleepProcess(hr, move, epoch)
% Stage per epoch (0 awake, 1 light, 2 deep), total sleep time (min) and sleep efficiency (%).
awake = move > 0;
stage = ones(size(hr));
stage(~awake & hr < median(hr(~awake))) = 2;
stage(awake) = 0;
TST = sum(~awake) * epoch / 60;
SE = 100 * sum(~awake) / numel(awake);
end
